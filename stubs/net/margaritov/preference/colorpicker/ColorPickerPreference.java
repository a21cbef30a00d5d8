// Small replacement for an outside colour picker preference that no registry here serves, written
// from its callers: a click opens a dialog where the user types a colour (#RRGGBB, #AARRGGBB or a
// colour name); OK hands it to the change listener as an Integer. An entry that is no colour
// changes nothing.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.EditText;

public class ColorPickerPreference extends Preference {

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        final EditText entry = new EditText(getContext());
        entry.setHint("#RRGGBB");
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setView(entry)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            callChangeListener(Color.parseColor(entry.getText().toString().trim()));
                        } catch (IllegalArgumentException | StringIndexOutOfBoundsException notAColour) {
                            // Leaves the colour as it was.
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
