/*
 * Stores and reads app settings in one private SharedPreferences file named SHARED_PREF, through
 * static helpers that take the caller's Context. Most helpers do nothing, or return a default,
 * when the Context is null. Every write goes through an Editor and commit(), so the value is on
 * disk before the method returns. Lists are kept as one string in which each element is followed
 * by the marker newItem. getStringSet splits that string back into elements, while the add and
 * replace helpers read, change and rewrite the whole string, dropping any element of ten
 * characters or fewer.
 */
package ru.zalrorio.app.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPrefManager {

	public static String getString(Context context, String field)
	{
		// A null Context yields the empty string, the same result as a missing key.
		String res="";
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			res = pref.getString(field, "");
		}
		return res;
	}

	public static void setString(Context context, String field, String value)
	{
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(field, value);
			edit.commit();
		}
	}

	public static boolean getBool(Context context, String field)
	{
		boolean res;
		SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
				Context.MODE_PRIVATE);
		// A missing key reads as false.
		res = pref.getBoolean(field, false);
		return res;
	}

	public static void setBooll(Context context, String field, boolean value)
	{
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean(field, value);
			edit.commit();
		}
	}

	public static int getInt(Context context, String field)
	{
		int res=0;
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			res = pref.getInt(field, 0);
		}
		return res;
	}

	public static void setInt(Context context, String field, int value)
	{
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt(field, value);
			edit.commit();
		}
	}

	public static void incrInt(Context context, String field)
	{
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			// A missing key starts at 0, so the first call stores 1.
			int val = pref.getInt(field, 0);
			val++;
			edit.putInt(field, val);
			edit.commit();
		}
	}

	public static void decrInt(Context context, String field)
	{
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			int val = pref.getInt(field, 0);
			val--;
			// Clamps at zero: a stored 0 becomes -1 here and is written back as 0, and a missing
			// key likewise stays 0.
			if (val<0)
				val = 0;
			edit.putInt(field, val);
			edit.commit();
		}
	}

	public static double getDouble(Context context, String field)
	{
		double res;
		if (context == null) {
			res = 0;
		} else {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			// A missing key returns -1 while a null Context returns 0; the stored float is widened
			// to double, so it carries only float precision.
			res = pref.getFloat(field, -1);
		}
		return res;
	}

	public static void setDouble(Context context, String field, Float value){
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putFloat(field, value);
			edit.commit();
		}
	}

	public static String[] getStringSet(Context context, String field) {
		String[] res;
		if (context == null) {
			res = new String[]{};
		} else if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			String tmp = pref.getString(field, "");
			// Splitting drops trailing empty strings, so "anewItembnewItem" gives ["a","b"]; an
			// absent key gives an array holding one empty string, not an empty array.
			res = tmp.split("newItem");
		} else {
			res = new String[1];
		}
		return res;
	}

	public static void setStringSet(Context context, String field, String[] value) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			StringBuilder sb = new StringBuilder();
			for (int i=0; i<value.length; i++){
				// Null elements and elements of ten characters or fewer are skipped, and each kept
				// one gets a trailing newItem marker, which the split in getStringSet relies on.
				if (value[i] != null && value[i].length() > 10) {
					sb.append(value[i]).append("newItem");
				}
			}
			edit.putString(field, sb.toString());
			edit.commit();
		}
	}

	public static void addToStringSet(Context context, String field, String value){
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			String tmp = pref.getString(field, "");
			// When nothing is stored, the split yields one empty string; it survives addElements
			// but is dropped by the length filter below, leaving just the new value, which itself
			// must be longer than ten characters to be kept.
			String[] vals = tmp.split("newItem");
			vals = addElements(vals, value);
			StringBuilder sb = new StringBuilder();
			for (int i=0; i<vals.length; i++){
				if (vals[i] != null && vals[i].length() > 10) {
					sb.append(vals[i]).append("newItem");
				}
			}
			edit.putString(field, sb.toString());
			edit.commit();
		}
	}

	public static void replaceInStringSet(Context context, String field, int idInArray, String value){
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("SHARED_PREF",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			String tmp = pref.getString(field, "");
			String[] vals = tmp.split("newItem");
			// Each stored element is parsed as JSON and compared by its id; every element whose id
			// matches is replaced, not just the first.
			for (int i=0; i<vals.length; i++){
				int currId;
				try {
					JSONObject obj = new JSONObject(vals[i]);
					currId = obj.has("id") ? obj.getInt("id") : 0;
				} catch (JSONException e) {
					// An element that is not valid JSON counts as id 0, as does one without an id,
					// so an idInArray of 0 replaces such elements.
					currId = 0;
					e.printStackTrace();
				}
				if (idInArray == currId) {
					vals[i] = value;
				}
			}
			StringBuilder sb = new StringBuilder();
			// If the replacement is ten characters or fewer, this filter removes that element
			// instead of storing it.
			for (int i=0; i<vals.length; i++){
				if (vals[i] != null && vals[i].length() > 10) {
					sb.append(vals[i]).append("newItem");
				}
			}
			edit.putString(field, sb.toString());
			edit.commit();
		}
	}

	/**
	 * Copies input into a list, appends newItem and copies back; the list is one longer than
	 * input, so toArray allocates a new array and the passed array is left unchanged.
	 */
	private static String[] addElements(String[] input, String newItem) {
		List<String> result = new LinkedList<>();
		for (String item: input) {
			result.add(item);
		}
		result.add(newItem);
		input = result.toArray(input);
		return input;
	}

}
