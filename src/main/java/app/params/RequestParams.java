/*
 * Collects request parameters in a map, with an integer type deciding how toString renders them.
 * The String constructor makes a type 0 object pre-filled with the &pa entry, and type 0 renders
 * through JsonUtils.toQueryString after stripping one leading ampersand from each key; other types
 * use Object.toString. putAllBoxed copies another map in, keeping supported scalar, string and
 * array values and boxing primitive arrays.
 */
package app.params;

import analytics.JsonUtils;

import common.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RequestParams {
    /**
     * 0 selects query-string rendering in toString; the int constructor accepts any value.
     */
    public final int type;
    public final HashMap params;

    public RequestParams(String str) {
        this.type = 0;
        this.params = new HashMap();
        put("&pa", str);
    }

    /**
     * Accepts only these exact classes: Boolean, Byte, Integer, Long, Float, Double, String, their
     * object-array forms, and the six matching primitive arrays; anything else, such as a Short or
     * a List, throws IllegalArgumentException naming the key. Entries copied before the bad one
     * stay in params, and HashMap iteration order decides which those are.
     */
    public void putAllBoxed(HashMap hashMap) {
        boolean[] zArr;
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            Object obj = entry.getValue();
            HashMap hashMap2 = this.params;
            // A null value is stored as a null entry rather than skipped.
            if (obj == null) {
                hashMap2.put(str, null);
            } else {
                Class<?> cls = obj.getClass();
                // Exact class comparison means an Object array holding strings is rejected,
                // because its class is Object[] and not String[].
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    hashMap2.put(str, obj);
                } else if (cls == boolean[].class) {
                    // Primitive arrays are copied into new boxed arrays of the same length, e.g.
                    // boolean true, false becomes Boolean TRUE, FALSE; later writes to the
                    // caller's array do not reach the stored copy.
                    zArr = (boolean[]) obj;
                    String tag = Constants.TAG;
                    Boolean[] boolArr = new Boolean[zArr.length];
                    for (int i = 0; i < zArr.length; i++) {
                        boolArr[i] = Boolean.valueOf(zArr[i]);
                    }
                    hashMap2.put(str, boolArr);
                } else if (cls == byte[].class) {
                    byte[] bArr = (byte[]) obj;
                    String tag = Constants.TAG;
                    Byte[] bArr2 = new Byte[bArr.length];
                    for (int i = 0; i < bArr.length; i++) {
                        bArr2[i] = Byte.valueOf(bArr[i]);
                    }
                    hashMap2.put(str, bArr2);
                } else if (cls == int[].class) {
                    int[] iArr = (int[]) obj;
                    String tag = Constants.TAG;
                    Integer[] numArr = new Integer[iArr.length];
                    for (int i = 0; i < iArr.length; i++) {
                        numArr[i] = Integer.valueOf(iArr[i]);
                    }
                    hashMap2.put(str, numArr);
                } else if (cls == long[].class) {
                    long[] jArr2 = (long[]) obj;
                    String tag = Constants.TAG;
                    Long[] lArr = new Long[jArr2.length];
                    for (int i = 0; i < jArr2.length; i++) {
                        lArr[i] = Long.valueOf(jArr2[i]);
                    }
                    hashMap2.put(str, lArr);
                } else if (cls == float[].class) {
                    float[] fArr = (float[]) obj;
                    String tag = Constants.TAG;
                    Float[] fArr2 = new Float[fArr.length];
                    for (int i = 0; i < fArr.length; i++) {
                        fArr2[i] = Float.valueOf(fArr[i]);
                    }
                    hashMap2.put(str, fArr2);
                } else if (cls == double[].class) {
                    double[] dArr = (double[]) obj;
                    String tag = Constants.TAG;
                    Double[] dArr2 = new Double[dArr.length];
                    for (int i = 0; i < dArr.length; i++) {
                        dArr2[i] = Double.valueOf(dArr[i]);
                    }
                    hashMap2.put(str, dArr2);
                } else {
                    throw new IllegalArgumentException("Key " + str + " has invalid type " + cls);
                }
            }
        }
    }

    public void put(String str, String str2) {
        this.params.put(str, str2);
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.type) {
            case 0:
                HashMap hashMap = new HashMap();
                for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                    // Strips one leading ampersand, so &pa renders as pa; if both &k and k exist,
                    // whichever HashMap visits last wins. Values are cast to String, so only
                    // string or null values can be rendered here.
                    if (((String) entry.getKey()).startsWith("&")) {
                        hashMap.put(((String) entry.getKey()).substring(1), (String) entry.getValue());
                    } else {
                        hashMap.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                return JsonUtils.toQueryString(hashMap);
            default:
                return super.toString();
        }
    }

    /**
     * Every type, including 2 and 3, starts with an empty map; only type 0 changes rendering.
     */
    public RequestParams(int i) {
        this.type = i;
        switch (i) {
            case 2:
                this.params = new HashMap();
                break;
            case 3:
                this.params = new HashMap();
                break;
            default:
                this.params = new HashMap();
                break;
        }
    }
}
