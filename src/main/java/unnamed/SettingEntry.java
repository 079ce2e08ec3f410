/*
 * One editable row of a plugin's settings dialog (PluginsActivity.addSettingRow): its manifest
 * field, its input view and the section it sits in; value reads the input back.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingEntry {
    public final JSONObject field;
    public final View input;
    /** The saved value for rows edited elsewhere (lists), written back as it is. */
    public final Object saved;
    public View section;

    public SettingEntry(JSONObject field, View input, Object saved) {
        this.field = field;
        this.input = input;
        this.saved = saved;
    }

    public Object value() {
        if ("list".equals(this.field.optString("type"))) {
            return this.saved;
        }
        if (this.input instanceof CompoundButton) {
            return ((CompoundButton) this.input).isChecked();
        }
        if (this.input instanceof Spinner) {
            JSONArray options = this.field.optJSONArray("options");
            JSONObject option = options == null ? null : options.optJSONObject(((Spinner) this.input).getSelectedItemPosition());
            return option == null ? "" : option.optString("value");
        }
        if (this.input instanceof TextView) {
            return ((TextView) this.input).getText().toString().trim();
        }
        return this.saved;
    }
}
