/*
 * Stand-in for the class of the same name in an extended me.hao0.wechat that the registry does not
 * serve (me.hao0:wechat 1.9.2 lacks it): only the members this project calls. See README.md.
 */
package me.hao0.wechat.core;

import com.alibaba.fastjson.JSONObject;

import me.hao0.wechat.model.message.receive.RecvMessage;
import me.hao0.wechat.model.message.receive.RecvMessageType;
import me.hao0.wechat.model.message.receive.event.RecvEvent;
import me.hao0.wechat.model.message.receive.event.RecvEventType;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Reads decrypted pushes and writes passive replies.
 */
public class Messages {

    /**
     * Parses a decrypted push into the message or event class of its MsgType and Event, each
     * element onto the field of its name (Location_X onto locationX).
     */
    public RecvMessage receive(String xml) {
        Element root;
        try {
            root = DocumentHelper.parseText(xml).getRootElement();
        } catch (DocumentException e) {
            throw new IllegalArgumentException("invalid message xml", e);
        }
        RecvMessageType messageType = RecvMessageType.from(root.elementTextTrim("MsgType"));
        String event = root.elementTextTrim("Event");
        JSONObject elements = new JSONObject();
        for (Element element : root.elements()) {
            elements.put(element.getName(), element.getText());
        }
        RecvMessage message = elements.toJavaObject(messageType == RecvMessageType.EVENT
                ? RecvEventType.from(event).type() : messageType.type());
        if (message instanceof RecvEvent) {
            ((RecvEvent) message).setEventType(event);
        }
        return message;
    }

    /**
     * Passive text reply to the message's sender.
     */
    public String respText(RecvMessage message, String content) {
        Element xml = DocumentHelper.createElement("xml");
        xml.addElement("ToUserName").addCDATA(message.getFromUserName());
        xml.addElement("FromUserName").addCDATA(message.getToUserName());
        xml.addElement("CreateTime").addText(String.valueOf(System.currentTimeMillis() / 1000));
        xml.addElement("MsgType").addCDATA("text");
        xml.addElement("Content").addCDATA(content);
        return xml.asXML();
    }
}
