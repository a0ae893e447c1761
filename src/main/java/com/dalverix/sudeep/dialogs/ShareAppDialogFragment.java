/*
 * Shows a dialog that asks the user to share the app, and records that it was shown. On creation
 * it logs an analytics event and sets the "shareAppShown" preference, which makes
 * EngagementUtils.shouldShowShareAppsDialog return false from then on. onCreateView binds the two
 * text views, and onViewCreated gives them click listeners. The share button opens a system
 * chooser with a plain-text message that holds the app's store link. Either button closes the
 * dialog.
 */
package com.dalverix.sudeep.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalverix.sudeep.R;
import com.dalverix.sudeep.utils.EngagementUtils;

public class ShareAppDialogFragment extends DialogFragment {
    TextView share;
    TextView noShare;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        firebaseAnalytics.logEvent("share_app_dialog_shown",null);
        // The flag is set as soon as the dialog is created, so it counts as shown even if the user
        // leaves without tapping either button.
        EngagementUtils.setShareAppShown(getContext());


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_app,container,false);
        share = (TextView) view.findViewById(R.id.share);
        noShare = (TextView) view.findViewById(R.id.no_share);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews uses share and noShare, which onCreateView assigns, so it can only run after
        // the view has been inflated.
        initViews();
    }

    private void initViews() {
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is built from the running package name, so the message always points at
                // the build that is installed.
                String share="Hey, check Kannada songs app on play store \n https://play.google.com/store/apps/details?id="+ getActivity().getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Kannada songs app");
                intent.putExtra(Intent.EXTRA_TEXT, share);
                // createChooser makes the system ask each time which app to send with, rather than
                // using a remembered default.
                startActivity(Intent.createChooser(intent, "Choose an app"));
                dismiss();
            }
        });
        noShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
}
