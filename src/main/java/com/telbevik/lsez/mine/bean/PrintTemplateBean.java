package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * Print templates of the store (getPrintTemplate), cached in the PrintTemplater table.
 */
public class PrintTemplateBean extends BaseBean {

    private List<TemplateBean> tpl; // 模板列表

    public List<TemplateBean> getTpl() {
        return tpl;
    }

    /**
     * One template: type is the print rule it serves, layouts the layout text handed to the print
     * script. Embedded in PrintTemplater as the columns type, version and layouts.
     */
    public static class TemplateBean extends BaseBean {

        /**
         * The print rule this template serves; one template per entry of tpl.
         */
        private int type; // 打印规则
        /**
         * Kept with the template so a cached row carries the version it came with.
         */
        private int version; // 模板版本
        /**
         * Handed to the print script as it stands; this class does not parse it.
         */
        private String layouts; // 模板内容

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getLayouts() {
            return layouts;
        }

        public void setLayouts(String layouts) {
            this.layouts = layouts;
        }
    }
}
