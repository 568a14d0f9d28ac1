package com.lanlania.wechat.util;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * XML 工具
 */
public class XmlUtil {

    private XmlUtil() {
    }

    /**
     * @return the root's child elements, name to text
     */
    public static Map<String, String> readStringXmlOut(String xml) throws DocumentException {
        // Only the root's direct children are read. A repeated name keeps its last value, and an
        // empty element gives "".
        Map<String, String> map = new HashMap<>();
        for (Element element : DocumentHelper.parseText(xml).getRootElement().elements()) {
            map.put(element.getName(), element.getText());
        }
        return map;
    }

    /**
     * Maps the root's child elements onto the fields of the class whose names match them, case
     * aside (AppId to appId).
     */
    public static <T> T fromXMLAlias(String xml, Class<T> clazz) throws DocumentException {
        // The map is copied into a HashMap of Objects for JSONObject. fastjson then converts the
        // text, e.g. CreateTime "1413192605" into a Long.
        return new JSONObject(new HashMap<>(readStringXmlOut(xml))).toJavaObject(clazz);
    }
}
