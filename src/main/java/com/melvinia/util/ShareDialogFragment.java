/*
 * Dialog listing the TARGETS entries whose packages are installed; the chosen one gets an
 * ACTION_SEND image intent sent straight to its package. newInstance stores the picture's file
 * path, the text, the link and the title as fragment arguments, and onCreateDialog reads them
 * back.
 */
package com.melvinia.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * Offers the listed share targets that are installed; the chosen one gets the picture, the text
 * and the link.
 */
public class ShareDialogFragment extends DialogFragment {

    /** Package and label of each share target. */
    static final String[][] TARGETS = {{"com.tencent.mm", "WeChat"}, {"com.sina.weibo", "Weibo"}};

    /**
     * Arguments survive the fragment being recreated, so create the dialog through this factory
     * rather than the constructor.
     */
    public static ShareDialogFragment newInstance(String path, String text, String url, String title) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("text", text);
        args.putString("url", url);
        args.putString("title", title);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // packages and labels are filled together, so the index a click reports in the label list
        // selects the matching package.
        final ArrayList<String> packages = new ArrayList<String>();
        ArrayList<String> labels = new ArrayList<String>();
        for (String[] target : TARGETS) {
            // With no target installed, the dialog shows only its title and no items.
            if (AppUtils.isAppInstalled(getActivity(), target[0])) {
                packages.add(target[0]);
                labels.add(target[1]);
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent send = new Intent(Intent.ACTION_SEND);
                        // setPackage sends the intent to that app alone, with no chooser.
                        send.setPackage(packages.get(which));
                        send.setType("image/*");
                        // The picture is passed as a file URI built from the stored path.
                        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(args.getString("path"))));
                        send.putExtra(Intent.EXTRA_TEXT, args.getString("text"));
                        // The link goes in the subject extra, as in AppUtils.shareImage.
                        send.putExtra(Intent.EXTRA_SUBJECT, args.getString("url"));
                        startActivity(send);
                    }
                })
                .create();
    }
}
