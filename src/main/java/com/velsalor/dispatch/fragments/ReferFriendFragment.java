/*
 * Screen for referring a friend. It inflates fragment_refer_friend, checks that six required child
 * views exist, and wraps them in a SimpleScreenBinding. onCreateView stores that binding, and the
 * fragment lifecycle calls it before onViewCreated. onViewCreated then attaches two
 * ReferFriendClickListener instances built with this fragment and 0 or 1. One goes on the binding
 * view cast as a Toolbar, as its navigation listener. The other goes on the view cast as a
 * TextView, as its click listener.
 */
package com.velsalor.dispatch.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.SimpleScreenBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui2.ReferFriendClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.velsalor.dispatch.R;

import app.utils.AppUtils;
import common.AppGlobals;

public final class ReferFriendFragment extends Fragment {
   public static final int $stable = 0;
   /**
    * binding stays null until onCreateView has found all six views.
    */
   public SimpleScreenBinding binding;

   @Override
   public final void onAttach(Context context) {
      // Only checks that the context is non-null before the standard attach.
      AppGlobals.checkNotNullArgument(context, "context");
      super.onAttach(context);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      AppGlobals.checkNotNullArgument(inflater, "inflater");
      View rootView = inflater.inflate(R.layout.fragment_refer_friend, container, false);
      AppGlobals.checkNotNullValue(rootView, "inflate(...)");
      // id of the view currently being looked up, reported if it is missing
      int missingId = R.id.et_phone_number;
      // Each lookup runs only if the previous one found its view, and missingId is moved to the
      // next id before that lookup, so a failure names the first missing view. For example, if the
      // toolbar is absent, the error names toolbar and the views after it are never looked up.
      EditText phoneNumberInput = (EditText) AppUtils.findChildViewById(R.id.et_phone_number, rootView);
      if (phoneNumberInput != null) {
         missingId = R.id.iv_refer_friend;
         ImageView referImage = (ImageView) AppUtils.findChildViewById(R.id.iv_refer_friend, rootView);
         if (referImage != null) {
            missingId = R.id.ll_phone_number;
            LinearLayout phoneNumberLayout = (LinearLayout) AppUtils.findChildViewById(R.id.ll_phone_number, rootView);
            if (phoneNumberLayout != null) {
               missingId = R.id.toolbar;
               Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(R.id.toolbar, rootView);
               if (toolbar != null) {
                  missingId = R.id.toolbar_title;
                  MaterialTextView toolbarTitle = (MaterialTextView) AppUtils.findChildViewById(R.id.toolbar_title, rootView);
                  if (toolbarTitle != null) {
                     missingId = R.id.tv_send_invite;
                     TextView sendInviteButton = (TextView) AppUtils.findChildViewById(R.id.tv_send_invite, rootView);
                     if (sendInviteButton != null) {
                        // The root is cast to ConstraintLayout, which throws ClassCastException if
                        // the layout's root is another type.
                        this.binding = new SimpleScreenBinding((ConstraintLayout) rootView, phoneNumberInput, referImage, phoneNumberLayout, toolbar, toolbarTitle, sendInviteButton, 5);
                        return rootView;
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; getResourceName gives the id in
      // package:type/name form for the message.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDetach() {
      super.onDetach();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      AppGlobals.checkNotNullArgument(view, "view");
      super.onViewCreated(view, savedInstanceState);
      SimpleScreenBinding currentBinding = this.binding;
      // The binding is read and checked again before each use; onCreateView has set it before this
      // callback runs.
      AppGlobals.checkNotNull(currentBinding);
      ((Toolbar)currentBinding.g).setNavigationOnClickListener(new ReferFriendClickListener(this, 0));
      currentBinding = this.binding;
      AppGlobals.checkNotNull(currentBinding);
      ((TextView)currentBinding.d).setOnClickListener(new ReferFriendClickListener(this, 1));
   }
}
