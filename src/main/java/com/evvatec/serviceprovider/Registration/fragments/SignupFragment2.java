/*
 * Final sign-up step, where the user must tick an acceptance box before the submit button appears,
 * and submitting opens DispatcherHomeActivity. The click listener is attached in onCreateView on
 * the freshly inflated view, while the fields used by the checkbox handler are bound in
 * onViewCreated, which receives that same view afterwards.
 */
package com.evvatec.serviceprovider.Registration.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.R;

public class SignupFragment2 extends Fragment {
    CheckBox chkaccpet;
    Button btnsubmit;
    LinearLayout llaccept;

    public SignupFragment2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup2, container, false);
        // Starts the dispatcher home on top without finishing the host activity or sending any
        // sign-up data, so Back returns to this screen.
        view.findViewById(R.id.btnsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),DispatcherHomeActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chkaccpet=view.findViewById(R.id.chkaccept);
        btnsubmit=view.findViewById(R.id.btnsubmit);
        llaccept=view.findViewById(R.id.llaccept);
        // Keeps the two views mutually exclusive: checked hides the acceptance row and shows
        // submit, unchecked does the reverse. Until the first change, their visibility comes from
        // the layout alone.
        chkaccpet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    llaccept.setVisibility(View.GONE);
                    btnsubmit.setVisibility(View.VISIBLE);
                }else {
                    llaccept.setVisibility(View.VISIBLE);
                    btnsubmit.setVisibility(View.GONE);
                }
            }
        });
    }
}
