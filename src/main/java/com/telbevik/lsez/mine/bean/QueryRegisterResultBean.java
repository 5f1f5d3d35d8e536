package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Answer of queryRegisterResult. Only its presence is read: data present means the income
 * account is registered; the failure states come in the response error.
 */
public class QueryRegisterResultBean extends BaseBean {
}
