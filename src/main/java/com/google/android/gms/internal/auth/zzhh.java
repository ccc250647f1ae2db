/*
 * Gives typed access to double, float and boolean slots at a raw offset within an object, built on
 * the inherited zza. Floating values are stored as their int or long bits, while boolean reads and
 * writes are passed to zzhj, which picks one of its two helpers according to zzhj.zza.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhh extends zzhi {
    zzhh(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double zza(Object object, long offset) {
        return Double.longBitsToDouble(this.zza.getLong(object, offset));
    }

    @Override
    public final float zzb(Object object, long offset) {
        return Float.intBitsToFloat(this.zza.getInt(object, offset));
    }

    @Override
    public final void zzc(Object object, long offset, boolean value) {
        if (zzhj.zza) {
            zzhj.access$14700(object, offset, value);
        } else {
            zzhj.access$14800(object, offset, value);
        }
    }

    @Override
    public final void zzd(Object object, long offset, double value) {
        // doubleToLongBits turns every NaN into one canonical bit pattern before the store.
        this.zza.putLong(object, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void zze(Object object, long offset, float value) {
        this.zza.putInt(object, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean zzf(Object object, long offset) {
        if (zzhj.zza) {
            return zzhj.zzq(object, offset);
        }
        return zzhj.zzr(object, offset);
    }
}
