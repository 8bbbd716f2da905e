/*
 * Settings screen for the hyperspace wallpaper. It loads the preference layout into the named
 * preferences file. Taps on the "more", "matrix" and "website" entries become view intents that
 * open a store search, a store page or a web page.
 */
package weldator.lwp.hyperspace;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import weldator.lwp.R;

public class HyperspaceSetting extends PreferenceActivity

{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The values are stored in the file the engine reads when the wallpaper becomes visible.
		getPreferenceManager().setSharedPreferencesName("com.weldator.lwp.hyperspace_preferences");
		addPreferencesFromResource(R.xml.hyperspacesetting);
	}
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
	{
		String key = preference.getKey();
		// Keys are compared with the literal on the left, so a preference without a key simply
		// matches no branch.
		if("more".equals(key))
		{
			Uri packageURI = Uri.parse("market://search?q=pub:\"Nebula Works\"");
			Intent intent = new Intent(Intent.ACTION_VIEW, packageURI);  
			// When no app can handle the store link, the exception is swallowed and the tap does
			// nothing.
			try { startActivity(intent); } catch (ActivityNotFoundException e) { }
		}
		else if("matrix".equals(key))
		{
			Uri packageURI = Uri.parse("market://details?id=com.nebulaworks.livewallpaper.matrix3");
			Intent intent = new Intent(Intent.ACTION_VIEW, packageURI);  
			try { startActivity(intent); } catch (ActivityNotFoundException e) { }
		}
		else if("website".equals(key))
		{
			Uri packageURI = Uri.parse("http://www.nebulaworks.example");
			Intent intent = new Intent(Intent.ACTION_VIEW, packageURI);  
			startActivity(intent);
		}
		// Every tap, including the link entries, still reaches the base handling, and its result
		// is returned.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}  
}
