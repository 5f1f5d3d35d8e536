package com.telbevik.lsez.common.printer.pojo;

import com.gprinter.command.EscCommand;

import java.util.List;

/**
 * One printed line as the print-template script returns it (a JSON array of these).
 */
public class PrintLineData {
    private List<ColumnsBean> columns; // 一行中的各列

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    /**
     * One column. textAlignment is LEFT, CENTER or RIGHT; fontSize "large", "middle" or anything
     * else for normal; contentType "barcode" prints content as a CODE128 barcode.
     */
    public static class ColumnsBean {
        private String content;                         // 文字
        private String contentType;                     // 内容类型
        /**
         * Per the field note, 1 means bold.
         */
        private int bold;                               // 1 加粗
        private String fontSize;                        // 字号
        /**
         * Read by constant name, so the JSON value must be exactly LEFT, CENTER or RIGHT.
         */
        private EscCommand.JUSTIFICATION textAlignment; // 对齐方式

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public int getBold() {
            return bold;
        }

        public String getFontSize() {
            return fontSize;
        }

        public EscCommand.JUSTIFICATION getTextAlignment() {
            return textAlignment;
        }
    }
}
