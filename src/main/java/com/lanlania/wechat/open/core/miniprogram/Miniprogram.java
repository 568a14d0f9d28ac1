/*
 * Groups the mini-program sub-APIs behind one object, and builds each of them with this instance
 * as its parent component.
 */
package com.lanlania.wechat.open.core.miniprogram;

import com.lanlania.wechat.open.core.Component;

public class Miniprogram extends Component {

    public Miniprogram(Component component) {
        super(component);
    }

    /**
     * Field initializers run after super(component) returns, so each sub-API receives a parent
     * that is already constructed.
     */
    public Base base = new Base(this);
    public Domain domain = new Domain(this);
    public Code code = new Code(this);
    public Member member = new Member(this);
    public Template template = new Template(this);
    public Copy copy = new Copy(this);

}
