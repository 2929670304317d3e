/*
 * Fragment that only shows the fragment_blank layout and adds no behaviour of its own.
 */
package com.velsalor.dispatch.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velsalor.dispatch.R;

import common.AppGlobals;

public final class BlankFragment extends Fragment {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      AppGlobals.checkNotNullArgument(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned view to container
      // itself; container only supplies layout parameters.
      View view = inflater.inflate(R.layout.fragment_blank, container, false);
      return view;
   }
}
