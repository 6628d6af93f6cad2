package com.cyvenor.tv.intl;

/**
 * XML resource ids. Open them through Resources, for example getXml.
 */
public final class R$xml {
    public static int file_paths = 2131886081;
    public static int searchable = 2131886082;

    private R$xml() {
    }
}
