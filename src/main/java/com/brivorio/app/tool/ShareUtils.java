/*
 * Static UI helpers: click and toast throttling based on the wall clock, a loading dialog,
 * HTML-to-clickable-text conversion, and clipboard copy. The two throttles keep their last times
 * in static fields shared by the whole process, unsynchronized.
 */
package com.brivorio.app.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Toast;

import app.helper.DialogUtils;

import com.brivorio.app.ui.WebLinkRouter;
import com.calranor.kutils.logHelper.Logger;
import com.calranor.kutils.tools.AppGlobals;
import com.calranor.kutils.tools.KAppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ShareUtils {
    /**
     * Time of the last toast actually shown; 0 lets the first one through.
     */
    public static long lastToastTime = 0;

    /**
     * Returns true when called within 700 ms of the last accepted click. An accepted call stores
     * the time, and a rejected call does not, so the window counts from the last accepted click.
     * For example, clicks at 1000, 1500 and 1800 give false, true, false.
     */
    public static boolean isDoubleClick() {
        boolean flag;
        long now = System.currentTimeMillis();
        if (now - 700 > lastClickTime) {
            lastClickTime = now;
            flag = false;
        } else
            flag = true;
        return flag;
    }

    public static long lastClickTime = 0;

    /**
     * Shows the dialog at once; the returned dialog must be dismissed by the caller, because it
     * cannot be cancelled.
     */
    public static Dialog showLoadingDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        ProgressDialog dialog = new ProgressDialog(activity, "加载中...");
        dialog.show();
        return dialog;
    }

    /**
     * Parses the HTML and replaces each URLSpan with a ClickableSpan over the same range and
     * flags. A click opens WebLinkRouter with the span's URL and its visible text as the title.
     * Spans whose start is negative are skipped and left in place, and each URL is logged.
     */
    public static SpannableStringBuilder linkifyHtml(final String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            Logger.info("链接：" + urlSpan.getURL());
            int start = text.getSpanStart(urlSpan);
            if (start >= 0) {
                int end = text.getSpanEnd(urlSpan);
                final String linkTitle = text.subSequence(start, end).toString();
                final int flags = text.getSpanFlags(urlSpan);
                // The old span is removed before the new one is set, so the range has a single
                // click handler.
                text.removeSpan(urlSpan);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intrinsics.checkNotNullParameter(widget, "widget");
                        u3.Router router = new WebLinkRouter();
                        router.putString("url", urlSpan.getURL());
                        router.putString("title", linkTitle);
                        // The router is opened on whichever activity is on top at click time, not
                        // the one that built the text.
                        router.open(KAppHelper.getInstance().getTopActivity());
                    }
                }, start, end, flags);
            }
        }
        return text;
    }

    /**
     * Puts the word on the clipboard, shows it in an info dialog and writes it to the log at info
     * level.
     */
    public static void copyToClipboard(Activity activity, String word) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(word, "word");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("word", word));
        DialogUtils.showInfo(activity, word);
        Logger.info(word);
    }

    /**
     * Shows at most one toast per 4000 ms and drops the rest instead of queuing them. For example,
     * calls at 0, 3000 and 4001 show the first and the third. It uses the application context, so
     * no activity is needed.
     */
    public static void showToast(String msg) {
        long now = System.currentTimeMillis();
        if (now - lastToastTime > 4000) {
            Toast.makeText(AppGlobals.getApplication(), msg, Toast.LENGTH_SHORT).show();
            lastToastTime = now;
        }
    }
}
