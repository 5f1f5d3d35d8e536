package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * A child module under MenuModuleBean.sub_node. Only the keys of sub_node are read, so no
 * field of the child is needed.
 */
public class MenuItemModuleBean extends BaseBean {
}
