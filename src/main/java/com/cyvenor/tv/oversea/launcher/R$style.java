package com.cyvenor.tv.oversea.launcher;

/**
 * Style and theme resource IDs, applied when views or dialogs are built.
 */
public final class R$style {
    public static int FullScreenDialogTheme = 0x7f1000a9;
    public static int sub_line = 0x7f10017a;

    private R$style() {
    }
}
