/*
 * Shows a DatePickerDialog opened at the current date and forwards the picked date to whichever of
 * BolaJob, homenew or profile hosts the fragment. Any other host, or no host, means the picked
 * date is dropped.
 */
package com.branotor.bola.myfun;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;

import com.branotor.bola.BolaJob;
import com.branotor.bola.homenew;
import com.branotor.bola.profile;

import java.util.Calendar;

/**
 * Date picker opened by BolaJob, homenew and profile; the chosen date goes to the host's onDateSetCustom.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what the dialog expects.
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        FragmentActivity host = getActivity();
        if (host instanceof BolaJob) {
            ((BolaJob) host).onDateSetCustom(year, month, day);
        } else if (host instanceof homenew) {
            ((homenew) host).onDateSetCustom(year, month, day);
        } else if (host instanceof profile) {
            ((profile) host).onDateSetCustom(year, month, day);
        }
    }
}
