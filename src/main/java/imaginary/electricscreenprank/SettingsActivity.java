/*
 * Shows checkbox and colour preferences and copies each change into the static flags of Utils,
 * which ElectricScreen reads on every touch and frame. onCreate first sets the checkboxes from
 * Utils, then registers this activity as the click listener of the five checkboxes and the change
 * listener of the colour picker. The keep-border option depends on the border option: it is
 * enabled only while borders are on, and switching borders off also unchecks it and clears
 * Utils.isKeepBorder. Choosing random colour disables the colour picker.
 */
package imaginary.electricscreenprank;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    CheckBoxPreference showBorder, keepBorder, vibrator, sound, randomCol;
    ColorPickerPreference colour;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys looked up below must match those in the prefs resource, or findPreference
        // returns null and the listener setup fails.
        addPreferencesFromResource(R.xml.prefs);
        showBorder = (CheckBoxPreference)findPreference("showElBorder");
        keepBorder = (CheckBoxPreference)findPreference("keepBorderTouch");
        vibrator = (CheckBoxPreference)findPreference("vibrate");
        sound = (CheckBoxPreference)findPreference("buzz");
        randomCol = (CheckBoxPreference)findPreference("randLCol");
        colour = (ColorPickerPreference)findPreference("colL");


        // Checkboxes are set from Utils before the listeners are attached.
        initShowAndKeep();
        initVibrAndSoundAndRandom();

        showBorder.setOnPreferenceClickListener(this);
        keepBorder.setOnPreferenceClickListener(this);
        vibrator.setOnPreferenceClickListener(this);
        sound.setOnPreferenceClickListener(this);
        randomCol.setOnPreferenceClickListener(this);


        colour.setOnPreferenceChangeListener(this);


    }

    private void initVibrAndSoundAndRandom() {


        if(Utils.isVibrate)
            vibrator.setChecked(true);
        else
            vibrator.setChecked(false);


        if(Utils.isSound)
            sound.setChecked(true);
        else
            sound.setChecked(false);

        if(Utils.isRandom) {
            randomCol.setChecked(true);
            colour.setEnabled(false);
        }
        else
            randomCol.setChecked(false);

    }

    private void initShowAndKeep() {

        if(Utils.isBorders)
            showBorder.setChecked(true);
        else
            showBorder.setChecked(false);

        // Re-derives Utils.isBorders from the box just set and forces keep-border off whenever
        // borders are off, so the two flags never disagree.
        if(showBorder.isChecked()){
            Utils.isBorders = true;
            keepBorder.setEnabled(true);
            keepBorder.setChecked(Utils.isKeepBorder);
        }
        else {
            Utils.isBorders = false;
            keepBorder.setEnabled(false);
            keepBorder.setChecked(false);
            Utils.isKeepBorder = false;
        }


    }


    @Override
    public boolean onPreferenceClick(Preference preference) {

        if (preference.getKey().equals("showElBorder")) {

            if(showBorder.isChecked()){
                Utils.isBorders = true;
                keepBorder.setEnabled(true);
                // Re-arms the border so that the next press in ElectricScreen starts a border
                // chain again.
                ElectricScreen.clickBorder = true;
            }
            else{
                Utils.isBorders = false;
                keepBorder.setEnabled(false);
                keepBorder.setChecked(false);
                Utils.isKeepBorder = false;
            }



        }

        else if(preference.getKey().equals("keepBorderTouch")){

            if(keepBorder.isChecked())
                Utils.isKeepBorder = true;
            else
                Utils.isKeepBorder = false;

        }

        else if (preference.getKey().equals("vibrate")){

            if(vibrator.isChecked())
                Utils.isVibrate = true;
            else
                Utils.isVibrate = false;
        }

        else if(preference.getKey().equals("buzz")){

            if(sound.isChecked())
                Utils.isSound = true;
            else
                Utils.isSound = false;
        }

        else if (preference.getKey().equals("randLCol")) {

            if(randomCol.isChecked()){
                Utils.isRandom = true;
                colour.setEnabled(false);
            }
            else{
                Utils.isRandom = false;
                colour.setEnabled(true);
            }
        }

        else if (preference.getKey().equals("colL")){

        }

        // Returning false leaves the default click handling in place.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.getKey().equals("colL")){
            // Returning false below tells the preference not to store newValue itself, so only
            // Utils.myColour keeps the chosen colour.
            Utils.myColour = (Integer) newValue;
        }



        return false;
    }
}
