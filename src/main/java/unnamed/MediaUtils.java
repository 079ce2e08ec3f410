/*
 * Gathers independent static helpers for time-zone conversion, table-driven byte encoding, merging
 * value sets, bounded system-property reads and listing HEVC decoder levels, next to an abstract
 * playback-control contract whose setMuted does nothing by default. Only getIntProperty calls
 * another helper, handing its bounds to getLongProperty.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;

public abstract class MediaUtils {
	public void setMuted(boolean muted) {}

	public abstract void setState(int state);
	public abstract boolean isActive();
	public abstract void setVisible(boolean visible);
	public abstract void release();
	public abstract void setMode(int mode);

	/**
	 * Throws IllegalArgumentException naming the index and the character found when str has no
	 * hyphen at i; an index outside str fails in charAt instead.
	 */
	public static final void checkHyphen(int i, String str) {
		if (str.charAt(i) != '-') {
			StringBuilder message = StringUtils.build(i, "Expected '-' (hyphen) at index ", ", but was '");
			message.append(str.charAt(i));
			message.append('\'');
			throw new IllegalArgumentException(message.toString().toString());
		}
	}

	// Converts an "HH:mm" time in Europe/Amsterdam to "hh:mm a" in the default time zone.
	public static String formatTime(String str) {
		String formatted;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Amsterdam"));
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
			simpleDateFormat2.setTimeZone(TimeZone.getDefault());
			formatted = simpleDateFormat2.format(simpleDateFormat.parse(str));
		} catch (ParseException e) {
			e.printStackTrace();
			return str;
		} catch (Exception e2) {
			e2.printStackTrace();
			return str;
		}
		return formatted;
	}

	// Writes two table-encoded bytes per byte of value, from startIndex to endIndex, into out at offset.
	public static final void writeLongBytes(long value, int offset, int startIndex, int endIndex, byte[] out) {
		// Byte index 0 is the most significant byte: startIndex 0 with endIndex 8 runs shift from
		// 7 down to 0 and writes 16 bytes, while an endIndex at or below startIndex writes
		// nothing.
		int shift = 7 - startIndex;
		int lastShift = 8 - endIndex;
		if (lastShift <= shift) {
			while (true) {
				int b = (int) ((value >> (shift << 3)) & 255);
				int[] table = HexTable.digits;
				int next = offset + 1;
				// Each table entry supplies two output bytes, its high byte first.
				out[offset] = (byte) (table[b] >> 8);
				out[next] = (byte) table[b];
				if (shift == lastShift) {
					break;
				}
				shift--;
				offset = next + 1;
			}
		}
	}

	/**
	 * With one key and a null set, the map's value itself is returned, possibly null; with several
	 * keys, a null set is replaced by a new ValueSet; null or empty keys return set as given.
	 */
	public static ValueSet combine(ValueSet set, String[] keys, Map map) {
		if (keys == null) {
			return set;
		}
		ValueSet result = set;
		if (keys.length == 1) {
			if (set != null) {
				set.merge((ValueSet) map.get(keys[0]));
				return set;
			}
			return (ValueSet) map.get(keys[0]);
		}
		if (keys.length > 1) {
			if (set == null) {
				result = new ValueSet();
			}
			for (String str : keys) {
				result.merge((ValueSet) map.get(str));
			}
		}
		return result;
	}

	/**
	 * Missing properties, or ones unreadable under a security manager, give defaultValue;
	 * otherwise the value must parse and lie in [min, max] inclusive, or IllegalStateException is
	 * thrown, so with min 1 and max 10 the value 0 throws.
	 */
	public static final long getLongProperty(long defaultValue, long min, long max, String name) {
		String value = null;
		try {
			value = System.getProperty(name);
		} catch (SecurityException ignored) {
		}
		if (value == null) {
			return defaultValue;
		}
		Long parsed = LongParser.parse(value);
		if (parsed != null) {
			long longValue = parsed;
			if (min <= longValue && longValue <= max) {
				return longValue;
			}
			StringBuilder sb = new StringBuilder();
			sb.append("System property '");
			sb.append(name);
			sb.append("' should be in range ");
			sb.append(min);
			StringBuilderUtils.appendParts(sb, "..", max, ", but is '");
			sb.append(longValue);
			sb.append('\'');
			throw new IllegalStateException(sb.toString().toString());
		}
		throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + '\'').toString());
	}

	public static int getIntProperty(int defaultValue, int flags, String name) {
		// The 8 bit of flags raises the upper bound from 2097150 to Integer.MAX_VALUE;
		// defaultValue is returned without a range check.
		return (int) getLongProperty(defaultValue, 1L, (flags & 8) != 0 ? Integer.MAX_VALUE : 2097150L, name);
	}

	// Lists the HEVC levels of all decoders, by CodecProfileLevel constant name or else by number.
	public static JSONArray listHevcProfiles() {
		HashSet<String> levelNames = new HashSet<String>();
		// Code 1 is MediaCodecList.ALL_CODECS, not only the codecs meant for regular playback.
		for (MediaCodecInfo codecInfo : new MediaCodecList(1).getCodecInfos()) {
			// isAlias exists only from API 29, so below that every decoder is kept.
			if (!codecInfo.isEncoder() && (Build.VERSION.SDK_INT < 29 || !codecInfo.isAlias())) {
				for (String type : codecInfo.getSupportedTypes()) {
					if (type.equals("video/hevc")) {
						MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/hevc");
						if (capabilities != null) {
							for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
								int level = profileLevel.level;
								String levelName = String.valueOf(level);
								for (Field field : MediaCodecInfo.CodecProfileLevel.class.getFields()) {
									// The first HEVC tier level int constant equal to the level
									// supplies the name. The set drops duplicates across decoders,
									// and output order is unspecified.
									if (field.getType() == int.class && field.getName().startsWith("HEVC") && field.getName().contains("TierLevel")) {
										try {
											if (field.getInt(null) == level) {
												levelName = field.getName();
												break;
											}
										} catch (IllegalAccessException ignored) {
										}
									}
								}
								levelNames.add(levelName);
							}
						}
					}
				}
			}
		}
		JSONArray array = new JSONArray();
		for (String levelName : levelNames) {
			array.put(levelName);
		}
		return array;
	}
}
