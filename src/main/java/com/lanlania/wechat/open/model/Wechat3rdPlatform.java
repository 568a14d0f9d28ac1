/*
 * Mutable configuration model: a top-level object holds a component appid, secret, name, token and
 * encodingAesKey, plus optional nested groups for test accounts, local handler package names,
 * remote routing, security and miniprogram domain lists. Remote routing is two levels of
 * string-keyed maps: each Remote holds msg and event maps of RemoteServices, and each
 * RemoteServices holds a map of RemoteConfig entries. Every type except Security can be built
 * through no-arg construction plus setters, an all-args constructor, or a static builder(). The
 * builders apply none of the field initialisers, so their default values can differ from those of
 * the no-arg constructors. Every type defines value-based equals/hashCode/toString that recurse
 * into the nested objects.
 */
package com.lanlania.wechat.open.model;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Root of the configuration tree. Setters and getters store and return the same references they
 * receive, with no copying, so a caller that mutates a returned array, map or list changes this
 * object and its hashCode.
 */
public class Wechat3rdPlatform {

    /**
     * The five String fields are plain values with no validation; any of them may be null.
     */
    private String componentAppid;
    private String componentSecret;
    private String componentName;
    private String token;
    private String encodingAesKey;
    /**
     * test, local, remote and miniprogram start as null in every constructor except the all-args
     * one, so readers must null-check them before walking into the nested groups.
     */
    private Test test;
    private Local local;
    private Remote remote;
    /**
     * Only the no-arg and single-appid constructors keep this default; the all-args constructor
     * and the builder overwrite it with whatever was passed, which may be null.
     */
    private Security security = new Security();
    private Miniprogram miniprogram;

    /**
     * Sets only the appid; every other String and group stays null, while security keeps its
     * default empty Security, whose Basic starts disabled.
     */
    public Wechat3rdPlatform(String appid) {
        this.componentAppid = appid;
    }

    /**
     * The builder's constructor is package-private, so code in other packages must obtain it
     * through this factory method.
     */
    public static Wechat3rdPlatformBuilder builder() {
        return new Wechat3rdPlatformBuilder();
    }

    public String getComponentAppid() {
        return this.componentAppid;
    }

    public String getComponentSecret() {
        return this.componentSecret;
    }

    public String getComponentName() {
        return this.componentName;
    }

    public String getToken() {
        return this.token;
    }

    public String getEncodingAesKey() {
        return this.encodingAesKey;
    }

    public Test getTest() {
        return this.test;
    }

    public Local getLocal() {
        return this.local;
    }

    public Remote getRemote() {
        return this.remote;
    }

    public Security getSecurity() {
        return this.security;
    }

    public Miniprogram getMiniprogram() {
        return this.miniprogram;
    }

    public void setComponentAppid(String componentAppid) {
        this.componentAppid = componentAppid;
    }

    public void setComponentSecret(String componentSecret) {
        this.componentSecret = componentSecret;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEncodingAesKey(String encodingAesKey) {
        this.encodingAesKey = encodingAesKey;
    }

    public void setTest(Test test) {
        this.test = test;
    }

    public void setLocal(Local local) {
        this.local = local;
    }

    public void setRemote(Remote remote) {
        this.remote = remote;
    }

    public void setSecurity(Security security) {
        this.security = security;
    }

    public void setMiniprogram(Miniprogram miniprogram) {
        this.miniprogram = miniprogram;
    }

    /**
     * Compares all ten fields in declaration order and returns false at the first mismatch. Nested
     * groups are compared with their own equals, so two platforms are equal only when the whole
     * tree matches by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Wechat3rdPlatform)) {
            return false;
        }
        Wechat3rdPlatform other = (Wechat3rdPlatform) o;
        // Asks the other object, not this one, whether it accepts a Wechat3rdPlatform. A subclass
        // that narrows canEqual will then refuse equality in both directions, which keeps equals
        // symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisComponentAppid = this.getComponentAppid();
        Object otherComponentAppid = other.getComponentAppid();
        // Null-safe comparison: two nulls count as equal, one null against a value counts as
        // unequal, and otherwise String.equals decides.
        if (thisComponentAppid == null ? otherComponentAppid != null
                : !thisComponentAppid.equals(otherComponentAppid)) {
            return false;
        }
        Object thisComponentSecret = this.getComponentSecret();
        Object otherComponentSecret = other.getComponentSecret();
        if (thisComponentSecret == null ? otherComponentSecret != null
                : !thisComponentSecret.equals(otherComponentSecret)) {
            return false;
        }
        Object thisComponentName = this.getComponentName();
        Object otherComponentName = other.getComponentName();
        if (thisComponentName == null ? otherComponentName != null
                : !thisComponentName.equals(otherComponentName)) {
            return false;
        }
        Object thisToken = this.getToken();
        Object otherToken = other.getToken();
        if (thisToken == null ? otherToken != null : !thisToken.equals(otherToken)) {
            return false;
        }
        Object thisEncodingAesKey = this.getEncodingAesKey();
        Object otherEncodingAesKey = other.getEncodingAesKey();
        if (thisEncodingAesKey == null ? otherEncodingAesKey != null
                : !thisEncodingAesKey.equals(otherEncodingAesKey)) {
            return false;
        }
        Object thisTest = this.getTest();
        Object otherTest = other.getTest();
        if (thisTest == null ? otherTest != null : !thisTest.equals(otherTest)) {
            return false;
        }
        Object thisLocal = this.getLocal();
        Object otherLocal = other.getLocal();
        if (thisLocal == null ? otherLocal != null : !thisLocal.equals(otherLocal)) {
            return false;
        }
        Object thisRemote = this.getRemote();
        Object otherRemote = other.getRemote();
        if (thisRemote == null ? otherRemote != null : !thisRemote.equals(otherRemote)) {
            return false;
        }
        // Security compares through Security.equals and then Basic.equals, so the enabled flag,
        // username and password all take part in equality.
        Object thisSecurity = this.getSecurity();
        Object otherSecurity = other.getSecurity();
        if (thisSecurity == null ? otherSecurity != null : !thisSecurity.equals(otherSecurity)) {
            return false;
        }
        Object thisMiniprogram = this.getMiniprogram();
        Object otherMiniprogram = other.getMiniprogram();
        if (thisMiniprogram == null ? otherMiniprogram != null : !thisMiniprogram.equals(otherMiniprogram)) {
            return false;
        }
        return true;
    }

    /**
     * Overridable hook used by equals. A subclass that adds fields should override it to accept
     * only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Wechat3rdPlatform;
    }

    /**
     * Uses the running formula result = result * 59 + fieldHash, starting from 1, with 43 standing
     * in for a null field. Each step wraps on int overflow without error. The fields are folded in
     * the same order equals checks them, so equal objects produce equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object componentAppid = this.getComponentAppid();
        // Worked example: if componentAppid is null, result becomes 1 * 59 + 43 = 102 before the
        // secret is folded in.
        result = result * PRIME + (componentAppid == null ? 43 : componentAppid.hashCode());
        Object componentSecret = this.getComponentSecret();
        result = result * PRIME + (componentSecret == null ? 43 : componentSecret.hashCode());
        Object componentName = this.getComponentName();
        result = result * PRIME + (componentName == null ? 43 : componentName.hashCode());
        Object token = this.getToken();
        result = result * PRIME + (token == null ? 43 : token.hashCode());
        Object encodingAesKey = this.getEncodingAesKey();
        result = result * PRIME + (encodingAesKey == null ? 43 : encodingAesKey.hashCode());
        Object test = this.getTest();
        result = result * PRIME + (test == null ? 43 : test.hashCode());
        Object local = this.getLocal();
        result = result * PRIME + (local == null ? 43 : local.hashCode());
        Object remote = this.getRemote();
        result = result * PRIME + (remote == null ? 43 : remote.hashCode());
        Object security = this.getSecurity();
        result = result * PRIME + (security == null ? 43 : security.hashCode());
        Object miniprogram = this.getMiniprogram();
        result = result * PRIME + (miniprogram == null ? 43 : miniprogram.hashCode());
        return result;
    }

    /**
     * Concatenates every field as stored. Nested groups appear through their own toString, and
     * null values print as the word null.
     */
    @Override
    public String toString() {
        return "Wechat3rdPlatform(componentAppid=" + this.getComponentAppid() + ", componentSecret="
                + this.getComponentSecret() + ", componentName=" + this.getComponentName() + ", token="
                + this.getToken() + ", encodingAesKey=" + this.getEncodingAesKey() + ", test=" + this.getTest()
                + ", local=" + this.getLocal() + ", remote=" + this.getRemote() + ", security=" + this.getSecurity()
                + ", miniprogram=" + this.getMiniprogram() + ")";
    }

    /**
     * Assigns each argument directly, including a null security, which replaces the default empty
     * Security. The builder's build() goes through this constructor.
     */
    public Wechat3rdPlatform(String componentAppid, String componentSecret, String componentName, String token,
            String encodingAesKey, Test test, Local local, Remote remote, Security security,
            Miniprogram miniprogram) {
        this.componentAppid = componentAppid;
        this.componentSecret = componentSecret;
        this.componentName = componentName;
        this.token = token;
        this.encodingAesKey = encodingAesKey;
        this.test = test;
        this.local = local;
        this.remote = remote;
        this.security = security;
        this.miniprogram = miniprogram;
    }

    /**
     * Leaves all fields at their initialisers: only security is non-null, holding a Security whose
     * Basic has enabled false and null credentials.
     */
    public Wechat3rdPlatform() {
    }

    /**
     * Collects values in its own fields and creates the platform only when build() is called. Each
     * setter-style method returns this, so calls can be chained in any order, and a later call for
     * the same field overwrites the earlier one.
     */
    public static class Wechat3rdPlatformBuilder {
        private String componentAppid;
        private String componentSecret;
        private String componentName;
        private String token;
        private String encodingAesKey;
        private Test test;
        private Local local;
        private Remote remote;
        /**
         * Unlike the platform's own field, this starts as null, so a builder that never calls
         * security(...) produces a platform whose getSecurity() returns null.
         */
        private Security security;
        private Miniprogram miniprogram;

        Wechat3rdPlatformBuilder() {
        }

        public Wechat3rdPlatformBuilder componentAppid(String componentAppid) {
            this.componentAppid = componentAppid;
            return this;
        }

        public Wechat3rdPlatformBuilder componentSecret(String componentSecret) {
            this.componentSecret = componentSecret;
            return this;
        }

        public Wechat3rdPlatformBuilder componentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Wechat3rdPlatformBuilder token(String token) {
            this.token = token;
            return this;
        }

        public Wechat3rdPlatformBuilder encodingAesKey(String encodingAesKey) {
            this.encodingAesKey = encodingAesKey;
            return this;
        }

        public Wechat3rdPlatformBuilder test(Test test) {
            this.test = test;
            return this;
        }

        public Wechat3rdPlatformBuilder local(Local local) {
            this.local = local;
            return this;
        }

        public Wechat3rdPlatformBuilder remote(Remote remote) {
            this.remote = remote;
            return this;
        }

        public Wechat3rdPlatformBuilder security(Security security) {
            this.security = security;
            return this;
        }

        public Wechat3rdPlatformBuilder miniprogram(Miniprogram miniprogram) {
            this.miniprogram = miniprogram;
            return this;
        }

        /**
         * Passes every collected value, set or not, to the all-args constructor. Repeated calls
         * create a new platform each time, and those platforms share any map, list or array
         * references held by the builder.
         */
        public Wechat3rdPlatform build() {
            return new Wechat3rdPlatform(this.componentAppid, this.componentSecret, this.componentName, this.token,
                    this.encodingAesKey, this.test, this.local, this.remote, this.security, this.miniprogram);
        }

        @Override
        public String toString() {
            return "Wechat3rdPlatform.Wechat3rdPlatformBuilder(componentAppid=" + this.componentAppid
                    + ", componentSecret=" + this.componentSecret + ", componentName=" + this.componentName + ", token="
                    + this.token + ", encodingAesKey=" + this.encodingAesKey + ", test=" + this.test + ", local="
                    + this.local + ", remote=" + this.remote + ", security=" + this.security + ", miniprogram="
                    + this.miniprogram + ")";
        }
    }

    /**
     * Holds four String settings for test accounts. Its equals, hashCode and builder follow the
     * same null-safe pattern as the root type.
     */
    public static class Test {
        private String autoTestAppid;
        private String autoTestUsername;
        private String autoTestMAppid;
        private String autoTestMUsername;

        public static TestBuilder builder() {
            return new TestBuilder();
        }

        public String getAutoTestAppid() {
            return this.autoTestAppid;
        }

        public String getAutoTestUsername() {
            return this.autoTestUsername;
        }

        public String getAutoTestMAppid() {
            return this.autoTestMAppid;
        }

        public String getAutoTestMUsername() {
            return this.autoTestMUsername;
        }

        public void setAutoTestAppid(String autoTestAppid) {
            this.autoTestAppid = autoTestAppid;
        }

        public void setAutoTestUsername(String autoTestUsername) {
            this.autoTestUsername = autoTestUsername;
        }

        public void setAutoTestMAppid(String autoTestMAppid) {
            this.autoTestMAppid = autoTestMAppid;
        }

        public void setAutoTestMUsername(String autoTestMUsername) {
            this.autoTestMUsername = autoTestMUsername;
        }

        /**
         * Checks the four Strings in declaration order, treating null on both sides as a match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Test)) {
                return false;
            }
            Test other = (Test) o;
            if (!other.canEqual(this)) {
                return false;
            }
            Object thisAutoTestAppid = this.getAutoTestAppid();
            Object otherAutoTestAppid = other.getAutoTestAppid();
            if (thisAutoTestAppid == null ? otherAutoTestAppid != null
                    : !thisAutoTestAppid.equals(otherAutoTestAppid)) {
                return false;
            }
            Object thisAutoTestUsername = this.getAutoTestUsername();
            Object otherAutoTestUsername = other.getAutoTestUsername();
            if (thisAutoTestUsername == null ? otherAutoTestUsername != null
                    : !thisAutoTestUsername.equals(otherAutoTestUsername)) {
                return false;
            }
            Object thisAutoTestMAppid = this.getAutoTestMAppid();
            Object otherAutoTestMAppid = other.getAutoTestMAppid();
            if (thisAutoTestMAppid == null ? otherAutoTestMAppid != null
                    : !thisAutoTestMAppid.equals(otherAutoTestMAppid)) {
                return false;
            }
            Object thisAutoTestMUsername = this.getAutoTestMUsername();
            Object otherAutoTestMUsername = other.getAutoTestMUsername();
            if (thisAutoTestMUsername == null ? otherAutoTestMUsername != null
                    : !thisAutoTestMUsername.equals(otherAutoTestMUsername)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Test;
        }

        /**
         * Same 59/43 formula over the four fields. With all four null the steps give 102, then 102
         * * 59 + 43 = 6061, then 6061 * 59 + 43 = 357642, then 357642 * 59 + 43 = 21100921.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object autoTestAppid = this.getAutoTestAppid();
            result = result * PRIME + (autoTestAppid == null ? 43 : autoTestAppid.hashCode());
            Object autoTestUsername = this.getAutoTestUsername();
            result = result * PRIME + (autoTestUsername == null ? 43 : autoTestUsername.hashCode());
            Object autoTestMAppid = this.getAutoTestMAppid();
            result = result * PRIME + (autoTestMAppid == null ? 43 : autoTestMAppid.hashCode());
            Object autoTestMUsername = this.getAutoTestMUsername();
            result = result * PRIME + (autoTestMUsername == null ? 43 : autoTestMUsername.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Wechat3rdPlatform.Test(autoTestAppid=" + this.getAutoTestAppid() + ", autoTestUsername="
                    + this.getAutoTestUsername() + ", autoTestMAppid=" + this.getAutoTestMAppid()
                    + ", autoTestMUsername=" + this.getAutoTestMUsername() + ")";
        }

        /**
         * Assigns the four values in parameter order, matching the field order that equals and
         * hashCode use.
         */
        public Test(String autoTestAppid, String autoTestUsername, String autoTestMAppid, String autoTestMUsername) {
            this.autoTestAppid = autoTestAppid;
            this.autoTestUsername = autoTestUsername;
            this.autoTestMAppid = autoTestMAppid;
            this.autoTestMUsername = autoTestMUsername;
        }

        public Test() {
        }

        /**
         * The builder's fields start as null, just as a no-arg Test's fields do, so a built Test
         * and a default Test agree on unset values.
         */
        public static class TestBuilder {
            private String autoTestAppid;
            private String autoTestUsername;
            private String autoTestMAppid;
            private String autoTestMUsername;

            TestBuilder() {
            }

            public TestBuilder autoTestAppid(String autoTestAppid) {
                this.autoTestAppid = autoTestAppid;
                return this;
            }

            public TestBuilder autoTestUsername(String autoTestUsername) {
                this.autoTestUsername = autoTestUsername;
                return this;
            }

            public TestBuilder autoTestMAppid(String autoTestMAppid) {
                this.autoTestMAppid = autoTestMAppid;
                return this;
            }

            public TestBuilder autoTestMUsername(String autoTestMUsername) {
                this.autoTestMUsername = autoTestMUsername;
                return this;
            }

            /**
             * Builds through the all-args constructor; unset fields remain null.
             */
            public Test build() {
                return new Test(this.autoTestAppid, this.autoTestUsername, this.autoTestMAppid, this.autoTestMUsername);
            }

            @Override
            public String toString() {
                return "Wechat3rdPlatform.Test.TestBuilder(autoTestAppid=" + this.autoTestAppid + ", autoTestUsername="
                        + this.autoTestUsername + ", autoTestMAppid=" + this.autoTestMAppid + ", autoTestMUsername="
                        + this.autoTestMUsername + ")";
            }
        }
    }

    /**
     * Wraps a single String array of handler package names.
     */
    public static class Local {
        /**
         * An array, so equality and hashing need the Arrays helpers rather than the array's own
         * equals and hashCode, which are based on identity.
         */
        private String[] basePackageHandlerName;

        public static LocalBuilder builder() {
            return new LocalBuilder();
        }

        /**
         * Returns the stored array itself, so writing into it alters this Local's equality and
         * hash.
         */
        public String[] getBasePackageHandlerName() {
            return this.basePackageHandlerName;
        }

        public void setBasePackageHandlerName(String[] basePackageHandlerName) {
            this.basePackageHandlerName = basePackageHandlerName;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Local)) {
                return false;
            }
            Local other = (Local) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Compares the arrays by element: two null arrays are equal, and arrays with the same
            // strings in the same order are equal even when they are distinct objects.
            if (!Arrays.deepEquals(this.getBasePackageHandlerName(), other.getBasePackageHandlerName())) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Local;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // deepHashCode gives 0 for a null array, so a Local with no array hashes to 1 * 59 + 0
            // = 59.
            result = result * PRIME + Arrays.deepHashCode(this.getBasePackageHandlerName());
            return result;
        }

        @Override
        public String toString() {
            // deepToString prints the elements, for example [a, b], instead of the array's
            // identity string.
            return "Wechat3rdPlatform.Local(basePackageHandlerName=" + Arrays.deepToString(this.getBasePackageHandlerName())
                    + ")";
        }

        public Local(String[] basePackageHandlerName) {
            this.basePackageHandlerName = basePackageHandlerName;
        }

        public Local() {
        }

        public static class LocalBuilder {
            private String[] basePackageHandlerName;

            LocalBuilder() {
            }

            /**
             * Stores the caller's array reference without copying; a later change to that array
             * shows up in every Local built from this builder.
             */
            public LocalBuilder basePackageHandlerName(String[] basePackageHandlerName) {
                this.basePackageHandlerName = basePackageHandlerName;
                return this;
            }

            public Local build() {
                return new Local(this.basePackageHandlerName);
            }

            @Override
            public String toString() {
                return "Wechat3rdPlatform.Local.LocalBuilder(basePackageHandlerName="
                        + Arrays.deepToString(this.basePackageHandlerName) + ")";
            }
        }
    }

    /**
     * Groups the remote-dispatch settings: an enabled switch, an async flag, and two maps from a
     * string key to RemoteServices, one for msg and one for event.
     */
    public static class Remote {
        private boolean enabled;
        /**
         * Starts false here; the builder's primitive field also defaults to false, so all
         * construction paths agree on this value.
         */
        private boolean async = false;
        /**
         * Both maps start as null unless set; lookups on them need a null check first.
         */
        private Map<String, RemoteServices> msg;
        private Map<String, RemoteServices> event;

        public static RemoteBuilder builder() {
            return new RemoteBuilder();
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isAsync() {
            return this.async;
        }

        public Map<String, RemoteServices> getMsg() {
            return this.msg;
        }

        public Map<String, RemoteServices> getEvent() {
            return this.event;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setAsync(boolean async) {
            this.async = async;
        }

        public void setMsg(Map<String, RemoteServices> msg) {
            this.msg = msg;
        }

        public void setEvent(Map<String, RemoteServices> event) {
            this.event = event;
        }

        /**
         * Checks the two booleans before the maps, so the cheap comparisons run first.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Remote)) {
                return false;
            }
            Remote other = (Remote) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (this.isEnabled() != other.isEnabled()) {
                return false;
            }
            if (this.isAsync() != other.isAsync()) {
                return false;
            }
            Object thisMsg = this.getMsg();
            Object otherMsg = other.getMsg();
            // Map.equals compares entries, not iteration order or implementation class, so a
            // LinkedHashMap and a HashMap with the same keys and equal RemoteServices values are
            // equal.
            if (thisMsg == null ? otherMsg != null : !thisMsg.equals(otherMsg)) {
                return false;
            }
            Object thisEvent = this.getEvent();
            Object otherEvent = other.getEvent();
            if (thisEvent == null ? otherEvent != null : !thisEvent.equals(otherEvent)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Remote;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // Booleans contribute 79 for true and 97 for false. For a default Remote: 1 * 59 + 97
            // = 156, then 156 * 59 + 97 = 9301, then the null msg gives 9301 * 59 + 43 = 548802,
            // and the null event gives 548802 * 59 + 43 = 32379361.
            result = result * PRIME + (this.isEnabled() ? 79 : 97);
            result = result * PRIME + (this.isAsync() ? 79 : 97);
            Object msg = this.getMsg();
            result = result * PRIME + (msg == null ? 43 : msg.hashCode());
            Object event = this.getEvent();
            result = result * PRIME + (event == null ? 43 : event.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Wechat3rdPlatform.Remote(enabled=" + this.isEnabled() + ", async=" + this.isAsync()
                    + ", msg=" + this.getMsg() + ", event=" + this.getEvent() + ")";
        }

        /**
         * Assigns the given maps by reference; a null map is kept as null.
         */
        public Remote(boolean enabled, boolean async, Map<String, RemoteServices> msg,
                Map<String, RemoteServices> event) {
            this.enabled = enabled;
            this.async = async;
            this.msg = msg;
            this.event = event;
        }

        public Remote() {
        }

        /**
         * Builder counterparts of Remote's fields. The booleans start false and the maps start
         * null, the same as a no-arg Remote.
         */
        public static class RemoteBuilder {
            private boolean enabled;
            private boolean async;
            private Map<String, RemoteServices> msg;
            private Map<String, RemoteServices> event;

            RemoteBuilder() {
            }

            public RemoteBuilder enabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public RemoteBuilder async(boolean async) {
                this.async = async;
                return this;
            }

            public RemoteBuilder msg(Map<String, RemoteServices> msg) {
                this.msg = msg;
                return this;
            }

            public RemoteBuilder event(Map<String, RemoteServices> event) {
                this.event = event;
                return this;
            }

            /**
             * Builds through the all-args constructor with the values as collected.
             */
            public Remote build() {
                return new Remote(this.enabled, this.async, this.msg, this.event);
            }

            @Override
            public String toString() {
                return "Wechat3rdPlatform.Remote.RemoteBuilder(enabled=" + this.enabled + ", async=" + this.async
                        + ", msg=" + this.msg + ", event=" + this.event + ")";
            }
        }
    }

    /**
     * One entry of the msg or event maps: a map of named RemoteConfig targets plus an async flag.
     */
    public static class RemoteServices {

        /**
         * A LinkedHashMap iterates in insertion order, so entries added to this default map are
         * visited in the order they were put. Only the no-arg constructor keeps this map.
         */
        private Map<String, RemoteConfig> configs = new LinkedHashMap<>();
        private boolean async;

        public static RemoteServicesBuilder builder() {
            return new RemoteServicesBuilder();
        }

        public Map<String, RemoteConfig> getConfigs() {
            return this.configs;
        }

        public boolean isAsync() {
            return this.async;
        }

        /**
         * Replaces the map reference, including with null, and discards the default LinkedHashMap.
         */
        public void setConfigs(Map<String, RemoteConfig> configs) {
            this.configs = configs;
        }

        public void setAsync(boolean async) {
            this.async = async;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof RemoteServices)) {
                return false;
            }
            RemoteServices other = (RemoteServices) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Compares the configs maps by entries first, then the async flag.
            Object thisConfigs = this.getConfigs();
            Object otherConfigs = other.getConfigs();
            if (thisConfigs == null ? otherConfigs != null : !thisConfigs.equals(otherConfigs)) {
                return false;
            }
            if (this.isAsync() != other.isAsync()) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof RemoteServices;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // A no-arg RemoteServices hashes its empty map, whose hashCode is 0: 1 * 59 + 0 = 59,
            // then 59 * 59 + 97 = 3578 for async false.
            Object configs = this.getConfigs();
            result = result * PRIME + (configs == null ? 43 : configs.hashCode());
            result = result * PRIME + (this.isAsync() ? 79 : 97);
            return result;
        }

        @Override
        public String toString() {
            // Prints the map through its own toString, which lists each key with its
            // RemoteConfig.toString.
            return "Wechat3rdPlatform.RemoteServices(configs=" + this.getConfigs() + ", async=" + this.isAsync() + ")";
        }

        public RemoteServices(Map<String, RemoteConfig> configs, boolean async) {
            this.configs = configs;
            this.async = async;
        }

        public RemoteServices() {
        }

        public static class RemoteServicesBuilder {
            /**
             * Starts as null, unlike the entity's initialised map, so
             * RemoteServices.builder().build() has getConfigs() returning null unless configs(...)
             * was called.
             */
            private Map<String, RemoteConfig> configs;
            private boolean async;

            RemoteServicesBuilder() {
            }

            public RemoteServicesBuilder configs(Map<String, RemoteConfig> configs) {
                this.configs = configs;
                return this;
            }

            public RemoteServicesBuilder async(boolean async) {
                this.async = async;
                return this;
            }

            /**
             * Passes the possibly null configs map and the async flag to the two-argument
             * constructor.
             */
            public RemoteServices build() {
                return new RemoteServices(this.configs, this.async);
            }

            @Override
            public String toString() {
                return "Wechat3rdPlatform.RemoteServices.RemoteServicesBuilder(configs=" + this.configs + ", async="
                        + this.async + ")";
            }
        }
    }

    /**
     * A single remote target: an enabled switch, an enabledSecure switch, a service name, a route,
     * an async flag and a URL. No field is validated.
     */
    public static class RemoteConfig {

        /**
         * Defaults to true for the no-arg constructor. The builder's own enabled field starts
         * false, so a builder-made RemoteConfig is disabled unless enabled(true) is called.
         */
        private boolean enabled = true;
        /**
         * Both enabledSecure and async start false on every construction path.
         */
        private boolean enabledSecure = false;
        private String serviceName;
        private String route;
        private boolean async = false;
        private String url;

        public static RemoteConfigBuilder builder() {
            return new RemoteConfigBuilder();
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isEnabledSecure() {
            return this.enabledSecure;
        }

        public String getServiceName() {
            return this.serviceName;
        }

        public String getRoute() {
            return this.route;
        }

        public boolean isAsync() {
            return this.async;
        }

        public String getUrl() {
            return this.url;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEnabledSecure(boolean enabledSecure) {
            this.enabledSecure = enabledSecure;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setAsync(boolean async) {
            this.async = async;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Compares fields in declaration order: the two booleans, serviceName, route, async, then
         * url, with null-safe checks for the Strings.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof RemoteConfig)) {
                return false;
            }
            RemoteConfig other = (RemoteConfig) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (this.isEnabled() != other.isEnabled()) {
                return false;
            }
            if (this.isEnabledSecure() != other.isEnabledSecure()) {
                return false;
            }
            Object thisServiceName = this.getServiceName();
            Object otherServiceName = other.getServiceName();
            if (thisServiceName == null ? otherServiceName != null : !thisServiceName.equals(otherServiceName)) {
                return false;
            }
            Object thisRoute = this.getRoute();
            Object otherRoute = other.getRoute();
            if (thisRoute == null ? otherRoute != null : !thisRoute.equals(otherRoute)) {
                return false;
            }
            if (this.isAsync() != other.isAsync()) {
                return false;
            }
            Object thisUrl = this.getUrl();
            Object otherUrl = other.getUrl();
            if (thisUrl == null ? otherUrl != null : !thisUrl.equals(otherUrl)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof RemoteConfig;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // Folds six fields. For a no-arg RemoteConfig with all Strings null: enabled true
            // gives 1 * 59 + 79 = 138, then enabledSecure false gives 138 * 59 + 97 = 8239, and
            // the remaining steps continue with 43 for each null String and 97 for async false.
            result = result * PRIME + (this.isEnabled() ? 79 : 97);
            result = result * PRIME + (this.isEnabledSecure() ? 79 : 97);
            Object serviceName = this.getServiceName();
            result = result * PRIME + (serviceName == null ? 43 : serviceName.hashCode());
            Object route = this.getRoute();
            result = result * PRIME + (route == null ? 43 : route.hashCode());
            result = result * PRIME + (this.isAsync() ? 79 : 97);
            Object url = this.getUrl();
            result = result * PRIME + (url == null ? 43 : url.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Wechat3rdPlatform.RemoteConfig(enabled=" + this.isEnabled() + ", enabledSecure="
                    + this.isEnabledSecure() + ", serviceName=" + this.getServiceName() + ", route=" + this.getRoute()
                    + ", async=" + this.isAsync() + ", url=" + this.getUrl() + ")";
        }

        /**
         * Sets every field, including enabled, from the arguments; the true default at the field
         * declaration does not apply on this path.
         */
        public RemoteConfig(boolean enabled, boolean enabledSecure, String serviceName, String route, boolean async,
                String url) {
            this.enabled = enabled;
            this.enabledSecure = enabledSecure;
            this.serviceName = serviceName;
            this.route = route;
            this.async = async;
            this.url = url;
        }

        public RemoteConfig() {
        }

        public static class RemoteConfigBuilder {
            /**
             * A primitive boolean, so it starts false even though the entity's field defaults to
             * true.
             */
            private boolean enabled;
            private boolean enabledSecure;
            private String serviceName;
            private String route;
            private boolean async;
            private String url;

            RemoteConfigBuilder() {
            }

            public RemoteConfigBuilder enabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public RemoteConfigBuilder enabledSecure(boolean enabledSecure) {
                this.enabledSecure = enabledSecure;
                return this;
            }

            public RemoteConfigBuilder serviceName(String serviceName) {
                this.serviceName = serviceName;
                return this;
            }

            public RemoteConfigBuilder route(String route) {
                this.route = route;
                return this;
            }

            public RemoteConfigBuilder async(boolean async) {
                this.async = async;
                return this;
            }

            public RemoteConfigBuilder url(String url) {
                this.url = url;
                return this;
            }

            /**
             * Hands over all six collected values in constructor order, so unset booleans arrive
             * as false and unset Strings as null.
             */
            public RemoteConfig build() {
                return new RemoteConfig(this.enabled, this.enabledSecure, this.serviceName, this.route, this.async,
                        this.url);
            }

            @Override
            public String toString() {
                return "Wechat3rdPlatform.RemoteConfig.RemoteConfigBuilder(enabled=" + this.enabled + ", enabledSecure="
                        + this.enabledSecure + ", serviceName=" + this.serviceName + ", route=" + this.route + ", async="
                        + this.async + ", url=" + this.url + ")";
            }
        }
    }

    /**
     * Holds only a Basic. It has no builder and no all-args constructor, so it is made with new
     * Security() and optionally setBasic.
     */
    public static class Security {

        /**
         * A fresh Security always carries a Basic with enabled false and null credentials, so
         * getBasic() is non-null until setBasic(null) is called.
         */
        private Basic basic = new Basic();

        public Basic getBasic() {
            return this.basic;
        }

        /**
         * Accepts null. After that, equals treats two Securities with null basic as equal, and
         * hashCode uses 43 for it.
         */
        public void setBasic(Basic basic) {
            this.basic = basic;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Security)) {
                return false;
            }
            Security other = (Security) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Delegates to Basic.equals, so Securities differ whenever enabled, username or
            // password differ.
            Object thisBasic = this.getBasic();
            Object otherBasic = other.getBasic();
            if (thisBasic == null ? otherBasic != null : !thisBasic.equals(otherBasic)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Security;
        }

        @Override
        public int hashCode() {
            // With the default Basic, whose hash is 545616 (see Basic.hashCode), this gives 1 * 59
            // + 545616 = 545675. With a null basic it gives 1 * 59 + 43 = 102.
            final int PRIME = 59;
            int result = 1;
            Object basic = this.getBasic();
            result = result * PRIME + (basic == null ? 43 : basic.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Wechat3rdPlatform.Security(basic=" + this.getBasic() + ")";
        }
    }

    /**
     * An enabled flag with a username and password. Nothing here checks that credentials are
     * present when enabled is true.
     */
    public static class Basic {

        /**
         * Starts false on every path: here by initialiser, in the builder by the primitive
         * default.
         */
        private boolean enabled = false;
        private String username;
        private String password;

        public static BasicBuilder builder() {
            return new BasicBuilder();
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public String getUsername() {
            return this.username;
        }

        public String getPassword() {
            return this.password;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Basic)) {
                return false;
            }
            Basic other = (Basic) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Checks the flag before the two Strings; both Strings use the same null-safe
            // comparison.
            if (this.isEnabled() != other.isEnabled()) {
                return false;
            }
            Object thisUsername = this.getUsername();
            Object otherUsername = other.getUsername();
            if (thisUsername == null ? otherUsername != null : !thisUsername.equals(otherUsername)) {
                return false;
            }
            Object thisPassword = this.getPassword();
            Object otherPassword = other.getPassword();
            if (thisPassword == null ? otherPassword != null : !thisPassword.equals(otherPassword)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Basic;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // For a default Basic: 1 * 59 + 97 = 156, then the null username gives 156 * 59 + 43 =
            // 9247, then the null password gives 9247 * 59 + 43 = 545616.
            result = result * PRIME + (this.isEnabled() ? 79 : 97);
            Object $username = this.getUsername();
            result = result * PRIME + ($username == null ? 43 : $username.hashCode());
            Object $password = this.getPassword();
            result = result * PRIME + ($password == null ? 43 : $password.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Concatenates all three values as stored, with null printed as null.
            return "Wechat3rdPlatform.Basic(enabled=" + this.isEnabled() + ", username=" + this.getUsername()
                    + ", password=" + this.getPassword() + ")";
        }

        /**
         * Assigns the three values directly; no field is checked for null or emptiness.
         */
        public Basic(boolean enabled, String username, String password) {
            this.enabled = enabled;
            this.username = username;
            this.password = password;
        }

        public Basic() {
        }

        /**
         * Its three fields start false, null and null, matching a no-arg Basic, so build() with no
         * calls equals new Basic().
         */
        public static class BasicBuilder {
            private boolean enabled;
            private String username;
            private String password;

            BasicBuilder() {
            }

            public BasicBuilder enabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public BasicBuilder username(String username) {
                this.username = username;
                return this;
            }

            public BasicBuilder password(String password) {
                this.password = password;
                return this;
            }

            public Basic build() {
                return new Basic(this.enabled, this.username, this.password);
            }

            @Override
            public String toString() {
                return "Wechat3rdPlatform.Basic.BasicBuilder(enabled=" + this.enabled + ", username=" + this.username
                        + ", password=" + this.password + ")";
            }
        }
    }

    /**
     * Holds five lists of domain strings, one per kind of access. Each list starts as null unless
     * set.
     */
    public static class Miniprogram {
        /**
         * The lists are stored by reference and exposed as-is by the getters, so changes made
         * through a getter alter this object's equality and hash.
         */
        private List<String> requestDomain;
        private List<String> socketDomain;
        private List<String> uploadDomain;
        private List<String> downloadDomain;
        private List<String> webviewDomain;

        public static MiniprogramBuilder builder() {
            return new MiniprogramBuilder();
        }

        public List<String> getRequestDomain() {
            return this.requestDomain;
        }

        public List<String> getSocketDomain() {
            return this.socketDomain;
        }

        public List<String> getUploadDomain() {
            return this.uploadDomain;
        }

        public List<String> getDownloadDomain() {
            return this.downloadDomain;
        }

        public List<String> getWebviewDomain() {
            return this.webviewDomain;
        }

        public void setRequestDomain(List<String> requestDomain) {
            this.requestDomain = requestDomain;
        }

        public void setSocketDomain(List<String> socketDomain) {
            this.socketDomain = socketDomain;
        }

        public void setUploadDomain(List<String> uploadDomain) {
            this.uploadDomain = uploadDomain;
        }

        public void setDownloadDomain(List<String> downloadDomain) {
            this.downloadDomain = downloadDomain;
        }

        public void setWebviewDomain(List<String> webviewDomain) {
            this.webviewDomain = webviewDomain;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Miniprogram)) {
                return false;
            }
            Miniprogram other = (Miniprogram) o;
            if (!other.canEqual(this)) {
                return false;
            }
            Object thisRequestDomain = this.getRequestDomain();
            Object otherRequestDomain = other.getRequestDomain();
            // List.equals is order-sensitive, so the same domains in a different order make two
            // Miniprograms unequal.
            if (thisRequestDomain == null ? otherRequestDomain != null
                    : !thisRequestDomain.equals(otherRequestDomain)) {
                return false;
            }
            Object thisSocketDomain = this.getSocketDomain();
            Object otherSocketDomain = other.getSocketDomain();
            if (thisSocketDomain == null ? otherSocketDomain != null
                    : !thisSocketDomain.equals(otherSocketDomain)) {
                return false;
            }
            Object thisUploadDomain = this.getUploadDomain();
            Object otherUploadDomain = other.getUploadDomain();
            if (thisUploadDomain == null ? otherUploadDomain != null
                    : !thisUploadDomain.equals(otherUploadDomain)) {
                return false;
            }
            Object thisDownloadDomain = this.getDownloadDomain();
            Object otherDownloadDomain = other.getDownloadDomain();
            if (thisDownloadDomain == null ? otherDownloadDomain != null
                    : !thisDownloadDomain.equals(otherDownloadDomain)) {
                return false;
            }
            Object thisWebviewDomain = this.getWebviewDomain();
            Object otherWebviewDomain = other.getWebviewDomain();
            if (thisWebviewDomain == null ? otherWebviewDomain != null
                    : !thisWebviewDomain.equals(otherWebviewDomain)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Miniprogram;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // List.hashCode also depends on element order, which keeps it consistent with equals.
            // A null list contributes 43 and an empty list contributes 1.
            Object requestDomain = this.getRequestDomain();
            result = result * PRIME + (requestDomain == null ? 43 : requestDomain.hashCode());
            Object socketDomain = this.getSocketDomain();
            result = result * PRIME + (socketDomain == null ? 43 : socketDomain.hashCode());
            Object uploadDomain = this.getUploadDomain();
            result = result * PRIME + (uploadDomain == null ? 43 : uploadDomain.hashCode());
            Object downloadDomain = this.getDownloadDomain();
            result = result * PRIME + (downloadDomain == null ? 43 : downloadDomain.hashCode());
            Object webviewDomain = this.getWebviewDomain();
            result = result * PRIME + (webviewDomain == null ? 43 : webviewDomain.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Prints each list through List.toString, for example [a, b], or null for an unset
            // list.
            return "Wechat3rdPlatform.Miniprogram(requestDomain=" + this.getRequestDomain() + ", socketDomain="
                    + this.getSocketDomain() + ", uploadDomain=" + this.getUploadDomain() + ", downloadDomain="
                    + this.getDownloadDomain() + ", webviewDomain=" + this.getWebviewDomain() + ")";
        }

        /**
         * Assigns the five lists in parameter order; any of them may be null.
         */
        public Miniprogram(List<String> requestDomain, List<String> socketDomain, List<String> uploadDomain,
                List<String> downloadDomain, List<String> webviewDomain) {
            this.requestDomain = requestDomain;
            this.socketDomain = socketDomain;
            this.uploadDomain = uploadDomain;
            this.downloadDomain = downloadDomain;
            this.webviewDomain = webviewDomain;
        }

        public Miniprogram() {
        }

        /**
         * The builder collects the five lists by reference and passes them unchanged to the
         * constructor.
         */
        public static class MiniprogramBuilder {
            private List<String> requestDomain;
            private List<String> socketDomain;
            private List<String> uploadDomain;
            private List<String> downloadDomain;
            private List<String> webviewDomain;

            MiniprogramBuilder() {
            }

            public MiniprogramBuilder requestDomain(List<String> requestDomain) {
                this.requestDomain = requestDomain;
                return this;
            }

            public MiniprogramBuilder socketDomain(List<String> socketDomain) {
                this.socketDomain = socketDomain;
                return this;
            }

            public MiniprogramBuilder uploadDomain(List<String> uploadDomain) {
                this.uploadDomain = uploadDomain;
                return this;
            }

            public MiniprogramBuilder downloadDomain(List<String> downloadDomain) {
                this.downloadDomain = downloadDomain;
                return this;
            }

            public MiniprogramBuilder webviewDomain(List<String> webviewDomain) {
                this.webviewDomain = webviewDomain;
                return this;
            }

            /**
             * Creates a Miniprogram that shares the builder's list references, so building twice
             * yields two objects backed by the same lists.
             */
            public Miniprogram build() {
                return new Miniprogram(this.requestDomain, this.socketDomain, this.uploadDomain, this.downloadDomain,
                        this.webviewDomain);
            }

            @Override
            public String toString() {
                return "Wechat3rdPlatform.Miniprogram.MiniprogramBuilder(requestDomain=" + this.requestDomain
                        + ", socketDomain=" + this.socketDomain + ", uploadDomain=" + this.uploadDomain
                        + ", downloadDomain=" + this.downloadDomain + ", webviewDomain=" + this.webviewDomain + ")";
            }
        }
    }

}
