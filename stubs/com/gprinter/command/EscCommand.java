// Stand-in for GPrinter's EscCommand: builds real ESC/POS bytes for receipt printers.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Collects ESC/POS commands; {@link #getCommand()} gives the bytes to send to the printer.
 */
public class EscCommand {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte DLE = 0x10;
    private static final byte EOT = 0x04;
    private static final byte LF = 0x0A;
    /** Chinese printers take text in GB18030 (a superset of GBK/GB2312). */
    private static final Charset TEXT_CHARSET = Charset.forName("GB18030");

    public enum ENABLE {
        OFF, ON
    }

    public enum FONT {
        FONTA, FONTB
    }

    public enum JUSTIFICATION {
        LEFT((byte) 0), CENTER((byte) 1), RIGHT((byte) 2);

        private final byte value;

        JUSTIFICATION(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    private final Vector<Byte> mCommand = new Vector<>();

    public EscCommand() {
    }

    private void add(byte... bytes) {
        for (byte b : bytes) {
            mCommand.add(b);
        }
    }

    /** ESC @: clears the buffer and resets the modes. */
    public void addInitializePrinter() {
        add(ESC, (byte) '@');
    }

    /** ESC d n: prints the buffer and feeds n lines. */
    public void addPrintAndFeedLines(byte n) {
        add(ESC, (byte) 'd', n);
    }

    /** LF: prints the buffer and feeds one line. */
    public void addPrintAndLineFeed() {
        add(LF);
    }

    /** ESC a n: 0 left, 1 center, 2 right. */
    public void addSelectJustification(JUSTIFICATION just) {
        add(ESC, (byte) 'a', just.getValue());
    }

    /**
     * ESC ! n: bit 0 font B, bit 3 emphasized, bit 4 double height, bit 5 double width, bit 7
     * underline.
     */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth,
                                    ENABLE underline) {
        int n = 0;
        if (font == FONT.FONTB) {
            n |= 0x01;
        }
        if (emphasized == ENABLE.ON) {
            n |= 0x08;
        }
        if (doubleHeight == ENABLE.ON) {
            n |= 0x10;
        }
        if (doubleWidth == ENABLE.ON) {
            n |= 0x20;
        }
        if (underline == ENABLE.ON) {
            n |= 0x80;
        }
        add(ESC, (byte) '!', (byte) n);
    }

    /** Text in the printer's Chinese code page; a null text adds nothing. */
    public void addText(String text) {
        if (text == null) {
            return;
        }
        add(text.getBytes(TEXT_CHARSET));
    }

    /** DLE EOT 1: asks the printer to send back its status byte. */
    public void addQueryPrinterStatus() {
        add(DLE, EOT, (byte) 1);
    }

    /** GS V 1: partial cut. */
    public void addCutPaper() {
        add(GS, (byte) 'V', (byte) 1);
    }

    /** GS h n: barcode height in dots. */
    public void addSetBarcodeHeight(byte height) {
        add(GS, (byte) 'h', height);
    }

    /** GS w n: barcode module width (2 to 6). */
    public void addSetBarcodeWidth(byte width) {
        add(GS, (byte) 'w', width);
    }

    /**
     * Prefixes the content with the CODE128 code set B selector "{B", doubling any "{" so the
     * printer does not read it as a code set switch.
     */
    public String genCode128(String content) {
        return "{B" + content.replace("{", "{{");
    }

    /** GS k 73 n d1...dn: a CODE128 barcode; the data comes from {@link #genCode128(String)}. */
    public void addCODE128(String code) {
        byte[] data = code.getBytes(Charset.forName("US-ASCII"));
        add(GS, (byte) 'k', (byte) 73, (byte) data.length);
        add(data);
    }

    public Vector<Byte> getCommand() {
        return mCommand;
    }
}
