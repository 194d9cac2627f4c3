package com.easemob.chat.connection;

import org.b.a.d.c_2;

/**
 * A packet extension, it carries the receipt information that should be delivered to other client
 */
public final class ReceiptPacket extends c_2 {

    private String receiptId = "";

    /**
     *
     * @param elementName element name
     */
    public ReceiptPacket(String elementName) {
        super(elementName, "urn:xmpp:receipts");
    }

    /**
     * The id attribute comes from j("id"), so a value set through setReceiptId never appears in
     * this output. It always yields a self-closing element in urn:xmpp:receipts.
     */
    @Override
    public final String a()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<").append(d_()).append(" xmlns=\"").append(e_()).append("\" ");
        buffer.append("id=\"").append(j("id")).append("\"/>");
        return buffer.toString();
    }

    /**
     * Updates receipt id.
     *
     * @param id receipt id
     */
    public final void setReceiptId(String id) {
        receiptId = id;
    }

    /**
     * Returns the receipt id.
     *
     * @return the receipt id.
     */
    public final String getReceiptId() {
        return receiptId;
    }
}
