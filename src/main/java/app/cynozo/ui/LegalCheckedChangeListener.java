/*
 * Keeps the legal screen's accept button enabled exactly while the listened-to checkbox is
 * checked. It reaches the button through the fragment's view binding delegate.
 */
package app.cynozo.ui;

import android.widget.CompoundButton;

import cx.amber.gemporia.app.cynozo.FragmentRecordingLegal;

import databinding.FragmentRecordingLegalBinding;

public final class LegalCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentRecordingLegal legal;

    public LegalCheckedChangeListener(FragmentRecordingLegal fragmentRecordingLegal) {
        this.legal = fragmentRecordingLegal;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FragmentRecordingLegal legal = this.legal;
        // The first delegated property is the key the binding delegate is read with, so it must
        // stay at index 0.
        vh.h_2 property = FragmentRecordingLegal.delegatedProperties[0];
        ((FragmentRecordingLegalBinding) legal.bindingDelegate.getValue(legal, property)).acceptButton.setEnabled(isChecked);
    }
}
