package com.lanlania.wechat.open.core.miniprogram;

import com.lanlania.wechat.open.core.Component;

/**
 * 小程序基础部分，shares the state of the given component.
 */
public class Base extends Component {

    /**
     * Protected, so only subclasses and this package can build one.
     */
    protected Base(Component component) {
        super(component);
    }
}
