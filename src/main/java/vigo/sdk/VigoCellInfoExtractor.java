/*
 * Serialises Android cell observations into a VigoBinaryBuffer in a fixed binary layout, with one
 * method per radio type (GSM, WCDMA, LTE, NR) for a full cell record and one per type for only the
 * signal-strength block. Each cell-info writer first checks the SDK level, then writes a one-byte
 * type tag and the identity fields. It writes nothing at all when the SDK is too old or when a
 * required identity value is Integer.MAX_VALUE, the platform's unavailable marker. Signal values
 * are read reflectively from private fields or declared getters of the platform signal classes,
 * and any reflection failure is swallowed so each value keeps its preset default.
 * writeRegisteredCell replays identity values already held in a VigoRegisteredCellHolder in the
 * same per-type order and appends that holder's prepared signal buffer.
 */
package vigo.sdk;

import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Has no fields, so calls share nothing but the buffer passed in; any reader must consume fields
 * in exactly the order and widths written here.
 */
public class VigoCellInfoExtractor {

    /**
     * Writes tag 1, MCC, MNC and LAC as shorts, CID and ARFCN as ints, then a length-prefixed
     * 8-byte signal block; getCellIdentity on CellInfoGsm needs API 17, so older devices get no
     * record.
     */
    void writeGsmCellInfo(VigoBinaryBuffer buffer, CellInfoGsm cellInfo){
        if(Build.VERSION.SDK_INT < 17){
            return;
        }
        CellIdentityGsm cellIdGsm = cellInfo.getCellIdentity();
        CellSignalStrengthGsm cellSsGsm = cellInfo.getCellSignalStrength();
        // The check runs before the tag is written, so a missing identity value leaves the buffer
        // untouched rather than half-written, and the caller cannot assume a record was added.
        if(cellIdGsm.getMcc() != Integer.MAX_VALUE &&
                cellIdGsm.getMnc() != Integer.MAX_VALUE &&
                cellIdGsm.getLac() != Integer.MAX_VALUE){ // required
            buffer.putByte((byte) 1); // tag
            // Any value outside 0..65535, negatives included, becomes -1; values from 32768 to
            // 65535 still fit in 16 bits but read back as negative signed shorts, e.g. 40000 is
            // stored as -25536 and needs masking with 0xffff to recover.
            buffer.putShort((cellIdGsm.getMcc() & 0xffff0000) != 0 ? -1 : (short) cellIdGsm.getMcc());
            buffer.putShort((cellIdGsm.getMnc() & 0xffff0000) != 0 ? -1 : (short) cellIdGsm.getMnc());
            buffer.putShort((cellIdGsm.getLac() & 0xffff0000) != 0 ? -1 : (short) cellIdGsm.getLac());
        }else{
            return;
        }
        // CID is written raw, with no unavailable mapping, so Integer.MAX_VALUE passes through
        // unchanged.
        buffer.putInt(cellIdGsm.getCid());
        // getArfcn needs API 24; below that the channel is written as -1.
        buffer.putInt(Build.VERSION.SDK_INT >= 24 ? cellIdGsm.getArfcn() : -1);

        int ss = -1;
        try {
            // The private field name depends on SDK level: mRssi from API 29, mSignalStrength
            // below; if the lookup or read fails, ss stays -1.
            Field f = cellSsGsm.getClass().getDeclaredField(Build.VERSION.SDK_INT >= 29 ? "mRssi" : "mSignalStrength");
            boolean precAccess = f.isAccessible();
            f.setAccessible(true);
            ss = f.getInt(cellSsGsm);
            f.setAccessible(precAccess);
        } catch (Exception e){

        }
        // 8 is the byte count of the block that follows: 4 for the timestamp int, 2 for the signal
        // short and 2 for the ber short.
        buffer.putShort((short) 8);
        // elapsedRealtime is milliseconds since boot as a long; the int cast keeps the low 32
        // bits, so past 2^31 ms (about 24.8 days of uptime) the written value is negative.
        buffer.putInt((int)SystemClock.elapsedRealtime());
        // Inclusive bounds: any value that fits a short is kept, and anything wider, such as
        // Integer.MAX_VALUE, is written as -1.
        buffer.putShort(ss <= Short.MAX_VALUE && ss >= Short.MIN_VALUE ? (short) ss : -1);
        // The bit error rate is not read here; the fixed 99 is written for every GSM cell.
        buffer.putShort((short) 99); // ber
    }

    /**
     * Writes tag 3, MCC, MNC and TAC as shorts, CI int, PCI short, EARFCN and bandwidth ints, then
     * a length-prefixed 17-byte signal block; the same skip-if-unavailable rule as GSM applies.
     */
    void writeLteCellInfo(VigoBinaryBuffer buffer, CellInfoLte cellInfo){
        if(Build.VERSION.SDK_INT < 17){
            return;
        }
        CellIdentityLte cellIdLte = cellInfo.getCellIdentity();
        CellSignalStrengthLte cellSsLte = cellInfo.getCellSignalStrength();
        if(cellIdLte.getMcc() != Integer.MAX_VALUE &&
                cellIdLte.getMnc() != Integer.MAX_VALUE &&
                cellIdLte.getTac() != Integer.MAX_VALUE){ // required
            buffer.putByte((byte) 3); // tag
            buffer.putShort((cellIdLte.getMcc() & 0xffff0000) != 0 ? -1 : (short) cellIdLte.getMcc());
            buffer.putShort((cellIdLte.getMnc() & 0xffff0000) != 0 ? -1 : (short) cellIdLte.getMnc());
            buffer.putShort((cellIdLte.getTac() & 0xffff0000) != 0 ? -1 : (short) cellIdLte.getTac());
        }else{
            return;
        }
        buffer.putInt(cellIdLte.getCi());
        // PCI that does not fit a short becomes -1; values that fit are written unchanged.
        buffer.putShort(cellIdLte.getPci() <= Short.MAX_VALUE && cellIdLte.getPci() >= Short.MIN_VALUE ? (short) cellIdLte.getPci() : -1);
        buffer.putInt(Build.VERSION.SDK_INT >= 24 ? cellIdLte.getEarfcn() : -1);
        // getBandwidth needs API 28; below that, or when it reports Integer.MAX_VALUE, -1 is
        // written.
        buffer.putInt(Build.VERSION.SDK_INT >= 28 ? (cellIdLte.getBandwidth() != Integer.MAX_VALUE ? cellIdLte.getBandwidth() : -1) : -1);

        // Defaults are what gets written if reflection fails: -1 for signal, CQI and timing
        // advance, Short.MAX_VALUE for RSRP, RSRQ and RSSNR.
        int ss = -1;
        int rsrp = Short.MAX_VALUE;
        int rsrq = Short.MAX_VALUE;
        int rssnr = Short.MAX_VALUE;
        int cqi = -1;  // cqi < 128, so byte
        int timingAdvance = -1;

        // All six reads share one try, so a failure keeps the values already read and defaults for
        // the rest; e.g. if mCqi is missing, ss through rssnr are real while cqi and timingAdvance
        // stay -1.
        try {
            // Below API 29 the private fields are read; from 29 the declared getters are invoked
            // reflectively and their boxed results unwrapped through Number.
            if(Build.VERSION.SDK_INT < 29){
                Field f = cellSsLte.getClass().getDeclaredField("mSignalStrength");
                boolean precAccess = f.isAccessible();
                f.setAccessible(true);
                ss = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mRsrp");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                rsrp = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mRsrq");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                rsrq = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mRssnr");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                rssnr = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mCqi");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                cqi = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mTimingAdvance");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                timingAdvance = f.getInt(cellSsLte);
                f.setAccessible(precAccess);
            }else{
                // getDeclaredMethod only finds methods declared on the runtime class itself, so a
                // getter inherited from a superclass would throw here and end the reads.
                Class<?> ssCls = cellSsLte.getClass();
                Method m = ssCls.getDeclaredMethod("getRssi");
                boolean precAccess = m.isAccessible();
                m.setAccessible(true);
                ss = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getRsrp");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                rsrp = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getRsrq");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                rsrq = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getRssnr");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                rssnr = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getCqi");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                cqi = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getTimingAdvance");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                timingAdvance = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);
            }
        } catch (Exception e){

        }
        // 17 is the block's byte count: 4 (timestamp) + 2 each for ss, rsrp, rsrq, rssnr + 1 (cqi)
        // + 4 (timing advance).
        buffer.putShort((short) 17);
        buffer.putInt((int)SystemClock.elapsedRealtime());
        buffer.putShort(ss <= Short.MAX_VALUE && ss >= Short.MIN_VALUE ? (short) ss : -1);
        // Unlike ss, out-of-range RSRP, RSRQ and RSSNR are written as Short.MAX_VALUE rather than
        // -1; Integer.MAX_VALUE falls outside the bounds and maps to Short.MAX_VALUE.
        buffer.putShort(rsrp <= Short.MAX_VALUE && rsrp >= Short.MIN_VALUE ? (short) rsrp : Short.MAX_VALUE);
        buffer.putShort(rsrq <= Short.MAX_VALUE && rsrq >= Short.MIN_VALUE ? (short) rsrq : Short.MAX_VALUE);
        buffer.putShort(rssnr <= Short.MAX_VALUE && rssnr >= Short.MIN_VALUE ? (short) rssnr : Short.MAX_VALUE);
        buffer.putByte(cqi <= Byte.MAX_VALUE && cqi >= Byte.MIN_VALUE ? (byte) cqi : -1);
        // Only Integer.MAX_VALUE is mapped to -1; every other timing advance is written as a full
        // int.
        buffer.putInt(timingAdvance != Integer.MAX_VALUE ? timingAdvance : -1);
    }

    /**
     * Writes tag 4, MCC, MNC and TAC as shorts, NCI long, PCI short, NRARFCN int, then a
     * length-prefixed 16-byte block of six shorts; CellInfoNr exists only from API 29.
     */
    void writeNrCellInfo(VigoBinaryBuffer buffer, CellInfoNr cellInfo) {
        if(Build.VERSION.SDK_INT < 29){
            return;
        }
        // CellInfoNr declares these getters with the general CellIdentity and CellSignalStrength
        // types, so the casts are needed to reach the NR-specific getters.
        CellIdentityNr cellIdNr = (CellIdentityNr) cellInfo.getCellIdentity();
        CellSignalStrengthNr cellSsNr = (CellSignalStrengthNr) cellInfo.getCellSignalStrength();
        Integer mcc = null;
        Integer mnc = null;
        try {
            // NR exposes MCC and MNC only as strings; a null leaves the value null and the record
            // is skipped, and parsing drops leading zeros, so "01" becomes 1.
            String t = cellIdNr.getMccString();
            mcc = t==null ? null : Integer.valueOf(t);
            t = cellIdNr.getMncString();
            mnc = t==null ? null : Integer.valueOf(t);
        } catch (NumberFormatException e){
            // a non-numeric code leaves the cell unwritten
        }

        // mcc and mnc are boxed Integers, so Objects.equals compares values where != would compare
        // references.
        if(mcc != null && mnc != null && !Objects.equals(mcc, Integer.MAX_VALUE) &&
                !Objects.equals(mnc, Integer.MAX_VALUE) &&
                cellIdNr.getTac()!= Integer.MAX_VALUE){
            buffer.putByte((byte) 4); // tag
            // mcc is unboxed for the mask; the same 0..65535 rule as the other writers applies.
            buffer.putShort((mcc & 0xffff0000) != 0 ? -1 : mcc.shortValue());
            buffer.putShort((mnc & 0xffff0000) != 0 ? -1 : mnc.shortValue());
            buffer.putShort((cellIdNr.getTac() & 0xffff0000) != 0 ? -1 : (short) cellIdNr.getTac());
        }else{
            return;
        }

        // NCI is a long, so NR cell ids take eight bytes where the other types use four.
        buffer.putLong(cellIdNr.getNci());
        buffer.putShort(cellIdNr.getPci() <= Short.MAX_VALUE && cellIdNr.getPci() >= Short.MIN_VALUE ? (short) cellIdNr.getPci() : -1);
        // NRARFCN is written raw with no unavailable mapping.
        buffer.putInt(cellIdNr.getNrarfcn());

        // csiRsrp starts at -1 while the other five start at Short.MAX_VALUE, so if the very first
        // lookup fails, -1 is written for CSI-RSRP and Short.MAX_VALUE for the rest.
        int csiRsrp = -1;
        int csiRsrq = Short.MAX_VALUE;
        int csiSinr = Short.MAX_VALUE;
        int ssRsrp = Short.MAX_VALUE;
        int ssRsrq = Short.MAX_VALUE;
        int ssSinr = Short.MAX_VALUE;

        // One try covers all six reads; a failure stops the remaining ones and leaves their
        // defaults in place.
        try {
            Field f = cellSsNr.getClass().getDeclaredField("mCsiRsrp");
            boolean precAccess = f.isAccessible();
            f.setAccessible(true);
            csiRsrp = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mCsiRsrq");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            csiRsrq = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mCsiSinr");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            csiSinr = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mSsRsrp");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            ssRsrp = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mSsRsrq");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            ssRsrq = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mSsSinr");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            ssSinr = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

        } catch (Exception e){

        }

        // 16 is the block's byte count: 4 for the timestamp plus 2 for each of the six shorts.
        buffer.putShort((short) 16);
        buffer.putInt((int)SystemClock.elapsedRealtime());
        // Strict bounds exclude Short.MAX_VALUE and Short.MIN_VALUE themselves, so both, like any
        // wider value, are written as Short.MAX_VALUE.
        buffer.putShort(csiRsrp < Short.MAX_VALUE && csiRsrp > Short.MIN_VALUE ? (short) csiRsrp : Short.MAX_VALUE);
        buffer.putShort(csiRsrq < Short.MAX_VALUE && csiRsrq > Short.MIN_VALUE ? (short) csiRsrq : Short.MAX_VALUE);
        buffer.putShort(csiSinr < Short.MAX_VALUE && csiSinr > Short.MIN_VALUE ? (short) csiSinr : Short.MAX_VALUE);
        buffer.putShort(ssRsrp < Short.MAX_VALUE && ssRsrp > Short.MIN_VALUE ? (short) ssRsrp : Short.MAX_VALUE);
        buffer.putShort(ssRsrq < Short.MAX_VALUE && ssRsrq > Short.MIN_VALUE ? (short) ssRsrq : Short.MAX_VALUE);
        buffer.putShort(ssSinr < Short.MAX_VALUE && ssSinr > Short.MIN_VALUE ? (short) ssSinr : Short.MAX_VALUE);
    }

    /**
     * Writes tag 2, MCC, MNC and LAC as shorts, CID int, PSC short, UARFCN int, then a
     * length-prefixed 12-byte signal block; CellInfoWcdma requires API 18.
     */
    void writeWcdmaCellInfo(VigoBinaryBuffer buffer, CellInfoWcdma cellInfo){
        if(Build.VERSION.SDK_INT < 18){
            return;
        }
        CellIdentityWcdma cellIdWcdma = cellInfo.getCellIdentity();
        CellSignalStrengthWcdma cellSsWcdma = cellInfo.getCellSignalStrength();
        if(cellIdWcdma.getMcc() != Integer.MAX_VALUE &&
                cellIdWcdma.getMnc() != Integer.MAX_VALUE &&
                cellIdWcdma.getLac() != Integer.MAX_VALUE){ // required
            buffer.putByte((byte) 2); // tag
            buffer.putShort((cellIdWcdma.getMcc() & 0xffff0000) != 0 ? -1 : (short) cellIdWcdma.getMcc());
            buffer.putShort((cellIdWcdma.getMnc() & 0xffff0000) != 0 ? -1 : (short) cellIdWcdma.getMnc());
            buffer.putShort((cellIdWcdma.getLac() & 0xffff0000) != 0 ? -1 : (short) cellIdWcdma.getLac());
        }else{
            return;
        }
        buffer.putInt(cellIdWcdma.getCid());
        // PSC that does not fit a short becomes -1.
        buffer.putShort(cellIdWcdma.getPsc() <= Short.MAX_VALUE && cellIdWcdma.getPsc() >= Short.MIN_VALUE ? (short) cellIdWcdma.getPsc() : -1);
        buffer.putInt(Build.VERSION.SDK_INT >= 24 ? cellIdWcdma.getUarfcn() : -1);

        // Signal reads and writes share one try; if any field lookup throws, the signal block is
        // written with unavailable values instead, so it still follows the identity fields above.
        try {
            // From API 29, RSSI, RSCP and Ec/No are read; below that only mSignalStrength exists
            // here, and RSCP and Ec/No are written as -1.
            if(Build.VERSION.SDK_INT >= 29){
                Field f = cellSsWcdma.getClass().getDeclaredField("mRssi");
                boolean precAccess = f.isAccessible();
                f.setAccessible(true);
                // The value is narrowed to short before the range check; (short) Integer.MAX_VALUE
                // is -1 because its low 16 bits are all ones, so the unavailable marker ends up
                // written as -1.
                short ss = (short) f.getInt(cellSsWcdma);
                f.setAccessible(precAccess);

                f = cellSsWcdma.getClass().getDeclaredField("mRscp");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                short rscp = (short) f.getInt(cellSsWcdma);
                f.setAccessible(precAccess);

                f = cellSsWcdma.getClass().getDeclaredField("mEcNo");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                short ecno = (short) f.getInt(cellSsWcdma);
                f.setAccessible(precAccess);

                buffer.putShort((short) 12);
                buffer.putInt((int)SystemClock.elapsedRealtime());
                // After the narrowing cast, only exactly Short.MAX_VALUE or Short.MIN_VALUE are
                // mapped to -1.
                buffer.putShort(ss >= Short.MAX_VALUE || ss <= Short.MIN_VALUE ? -1 : ss);
                buffer.putShort((short) 99); // ber
                buffer.putShort(rscp >= Short.MAX_VALUE || rscp <= Short.MIN_VALUE ? -1 : rscp);
                buffer.putShort(ecno < Short.MAX_VALUE && ecno > Short.MIN_VALUE ? ecno : -1);
            } else {
                Field f = cellSsWcdma.getClass().getDeclaredField("mSignalStrength");
                boolean precAccess = f.isAccessible();
                f.setAccessible(true);
                int ss = f.getInt(cellSsWcdma);
                f.setAccessible(precAccess);

                // The length stays 12 in this branch too, so the block has the same size whichever
                // SDK path runs.
                buffer.putShort((short) 12);
                buffer.putInt((int)SystemClock.elapsedRealtime());
                buffer.putShort(ss < Short.MAX_VALUE && ss > Short.MIN_VALUE ? (short) ss : -1);
                buffer.putShort((short) 99); // ber
                buffer.putShort((short) -1); // rscp n/a
                buffer.putShort((short) -1); // ecno n/a
            }
        } catch (Exception e){
            // The fallback keeps the same 12-byte layout with every measurement unavailable, so
            // the record stays well-formed.
            buffer.putShort((short) 12);
            buffer.putInt((int)SystemClock.elapsedRealtime());
            buffer.putShort((short) -1);
            buffer.putShort((short) 99); // ber
            buffer.putShort((short) -1); // rscp n/a
            buffer.putShort((short) -1); // ecno n/a
        }
    }

    /**
     * Writes a GSM signal sample with no length prefix: an optional tag byte, the timestamp int,
     * the signal short and a fixed ber of 99.
     */
    void writeGsmSignalStrength(CellSignalStrengthGsm cellSsGsm, VigoBinaryBuffer buffer, boolean isReconnect){
        int ss = -1;
        try {
            // The field choice and the -1 fallback match writeGsmCellInfo.
            Field f = cellSsGsm.getClass().getDeclaredField(Build.VERSION.SDK_INT >= 29 ? "mRssi" : "mSignalStrength");
            boolean precAccess = f.isAccessible();
            f.setAccessible(true);
            ss = f.getInt(cellSsGsm);
            f.setAccessible(precAccess);
        } catch (Exception e) {

        }
        try{
            // Only when isReconnect is true is the sample led by the same type tag (1) that the
            // cell-info writer uses.
            if(isReconnect){
                buffer.putByte((byte)1); // tag
            }
            buffer.putInt((int)SystemClock.elapsedRealtime());
            // Strict bounds here, unlike writeGsmCellInfo: a signal of exactly Short.MAX_VALUE is
            // written as -1 here but kept there.
            buffer.putShort(ss < Short.MAX_VALUE && ss > Short.MIN_VALUE ? (short) ss : -1);
            buffer.putShort((short) 99); // ber
        }catch (Exception e){
            // Reached on any exception from the writes above, possibly after some fields were
            // already written.
            buffer.writeTag();
        }
    }

    /**
     * Reads the same six LTE values as writeLteCellInfo by the same two SDK paths and writes the
     * same 17 bytes without the length prefix, optionally led by tag 3; the two need to stay in
     * step.
     */
    void writeLteSignalStrength(CellSignalStrengthLte cellSsLte, VigoBinaryBuffer buffer, boolean isReconnect){
        int ss = -1;
        int rsrp = Short.MAX_VALUE;
        int rsrq = Short.MAX_VALUE;
        int rssnr = Short.MAX_VALUE;
        int cqi = -1;  // cqi < 128, so byte
        int timingAdvance = -1;

        try {
            if(Build.VERSION.SDK_INT < 29){
                Field f = cellSsLte.getClass().getDeclaredField("mSignalStrength");
                boolean precAccess = f.isAccessible();
                f.setAccessible(true);
                ss = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mRsrp");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                rsrp = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mRsrq");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                rsrq = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mRssnr");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                rssnr = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mCqi");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                cqi = f.getInt(cellSsLte);
                f.setAccessible(precAccess);

                f = cellSsLte.getClass().getDeclaredField("mTimingAdvance");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                timingAdvance = f.getInt(cellSsLte);
                f.setAccessible(precAccess);
            }else{
                Class<?> ssCls = cellSsLte.getClass();
                Method m = ssCls.getDeclaredMethod("getRssi");
                boolean precAccess = m.isAccessible();
                m.setAccessible(true);
                ss = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getRsrp");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                rsrp = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getRsrq");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                rsrq = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getRssnr");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                rssnr = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getCqi");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                cqi = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);

                m = ssCls.getDeclaredMethod("getTimingAdvance");
                precAccess = m.isAccessible();
                m.setAccessible(true);
                timingAdvance = ((Number) m.invoke(cellSsLte)).intValue();
                m.setAccessible(precAccess);
            }
        } catch (Exception e){

        }
        try{
            if(isReconnect){
                buffer.putByte((byte)3); // tag
            }
            buffer.putInt((int)SystemClock.elapsedRealtime());
            buffer.putShort(ss <= Short.MAX_VALUE && ss >= Short.MIN_VALUE ? (short) ss : -1);
            buffer.putShort(rsrp <= Short.MAX_VALUE && rsrp >= Short.MIN_VALUE ? (short) rsrp : Short.MAX_VALUE);
            buffer.putShort(rsrq <= Short.MAX_VALUE && rsrq >= Short.MIN_VALUE ? (short) rsrq : Short.MAX_VALUE);
            buffer.putShort(rssnr <= Short.MAX_VALUE && rssnr >= Short.MIN_VALUE ? (short) rssnr : Short.MAX_VALUE);
            buffer.putByte(cqi <= Byte.MAX_VALUE && cqi >= Byte.MIN_VALUE ? (byte) cqi : -1);
            buffer.putInt(timingAdvance != Integer.MAX_VALUE ? timingAdvance : -1);
        }catch (Exception e){
            buffer.writeTag();
        }
    }

    /**
     * Defaults are Integer.MAX_VALUE, which always fail the strict range check, so any value left
     * unread is written as Short.MAX_VALUE, unlike writeNrCellInfo where an unread CSI-RSRP gives
     * -1.
     */
    void writeNrSignalStrength(CellSignalStrengthNr cellSsNr, VigoBinaryBuffer buffer, boolean isReconnect) {
        int csiRsrp = Integer.MAX_VALUE;
        int csiRsrq = Integer.MAX_VALUE;
        int csiSinr = Integer.MAX_VALUE;
        int ssRsrp = Integer.MAX_VALUE;
        int ssRsrq = Integer.MAX_VALUE;
        int ssSinr = Integer.MAX_VALUE;

        try {
            Field f = cellSsNr.getClass().getDeclaredField("mCsiRsrp");
            boolean precAccess = f.isAccessible();
            f.setAccessible(true);
            csiRsrp = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mCsiRsrq");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            csiRsrq = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mCsiSinr");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            csiSinr = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mSsRsrp");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            ssRsrp = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mSsRsrq");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            ssRsrq = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

            f = cellSsNr.getClass().getDeclaredField("mSsSinr");
            precAccess = f.isAccessible();
            f.setAccessible(true);
            ssSinr = f.getInt(cellSsNr);
            f.setAccessible(precAccess);

        } catch (Exception e) {

        }

        try{
            if(isReconnect){
                // Tag 4 matches the NR tag of writeNrCellInfo.
                buffer.putByte((byte)4); // tag
            }
            buffer.putInt((int)SystemClock.elapsedRealtime());
            buffer.putShort(csiRsrp < Short.MAX_VALUE && csiRsrp > Short.MIN_VALUE ? (short) csiRsrp : Short.MAX_VALUE);
            buffer.putShort(csiRsrq < Short.MAX_VALUE && csiRsrq > Short.MIN_VALUE ? (short) csiRsrq : Short.MAX_VALUE);
            buffer.putShort(csiSinr < Short.MAX_VALUE && csiSinr > Short.MIN_VALUE ? (short) csiSinr : Short.MAX_VALUE);
            buffer.putShort(ssRsrp < Short.MAX_VALUE && ssRsrp > Short.MIN_VALUE ? (short) ssRsrp : Short.MAX_VALUE);
            buffer.putShort(ssRsrq < Short.MAX_VALUE && ssRsrq > Short.MIN_VALUE ? (short) ssRsrq : Short.MAX_VALUE);
            buffer.putShort(ssSinr < Short.MAX_VALUE && ssSinr > Short.MIN_VALUE ? (short) ssSinr : Short.MAX_VALUE);
        }catch (Exception e){
            buffer.writeTag();
        }
    }

    /**
     * Signal, RSCP and Ec/No default to Short.MAX_VALUE and ber to 99; ber is read only below API
     * 29, so from 29 the fixed 99 is written.
     */
    void writeWcdmaSignalStrength(CellSignalStrengthWcdma cellSsWcdma, VigoBinaryBuffer buffer, boolean isReconnect){
        short ss = Short.MAX_VALUE;
        short ber = 99;
        short rscp = Short.MAX_VALUE;
        short ecno = Short.MAX_VALUE;
        try {
            if(Build.VERSION.SDK_INT >= 29){
                Field f = cellSsWcdma.getClass().getDeclaredField("mRssi");
                boolean precAccess = f.isAccessible();
                f.setAccessible(true);
                ss = (short) f.getInt(cellSsWcdma);
                f.setAccessible(precAccess);

                f = cellSsWcdma.getClass().getDeclaredField("mRscp");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                rscp = (short) f.getInt(cellSsWcdma);
                f.setAccessible(precAccess);

                f = cellSsWcdma.getClass().getDeclaredField("mEcNo");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                int t = f.getInt(cellSsWcdma);
                // An Ec/No above 1 is treated as unavailable and stored as Short.MAX_VALUE; e.g.
                // -10 is kept, while Integer.MAX_VALUE becomes Short.MAX_VALUE.
                ecno = (short) (t > 1 ? Short.MAX_VALUE : t);
                f.setAccessible(precAccess);
            } else {
                Class<?> ssCls = cellSsWcdma.getClass();
                Field f = ssCls.getDeclaredField("mSignalStrength");
                boolean precAccess = f.isAccessible();
                f.setAccessible(true);
                // The int is narrowed to short here, so a wider value keeps only its low 16 bits
                // before the range checks below.
                ss = (short) f.getInt(cellSsWcdma);
                f.setAccessible(precAccess);
                f = ssCls.getDeclaredField("mBitErrorRate");
                precAccess = f.isAccessible();
                f.setAccessible(true);
                ber = (short) f.getInt(cellSsWcdma);
                f.setAccessible(precAccess);
            }
        } catch (Exception e){

        }
        try{
            if(isReconnect){
                buffer.putByte((byte)2); // tag
            }
            buffer.putInt((int)SystemClock.elapsedRealtime());
            // Out-of-range signal and RSCP become Short.MAX_VALUE here, whereas writeWcdmaCellInfo
            // writes -1 for the same case; an out-of-range ber becomes -1.
            buffer.putShort(ss >= 32767 || ss <= -32768 ? Short.MAX_VALUE : ss);
            buffer.putShort(ber >= 32767 || ber <= -32768? (short) -1 : ber); // ber
            buffer.putShort(rscp >= 32767 || rscp <= -32768 ? Short.MAX_VALUE : rscp); // rscp
            // The strict check passes the Short.MAX_VALUE set for an Ec/No above 1 through as
            // Short.MAX_VALUE.
            buffer.putShort(ecno < 32767 && ecno > -32768 ? ecno : Short.MAX_VALUE); // ecno
        }catch (Exception e){
            buffer.writeTag();
        }
    }

    /**
     * Replays a stored cell from holder fields in the per-type layout of the cell-info writers,
     * then appends the holder's signalList buffer; unlike those writers, it writes whatever the
     * holder has, with no unavailable check.
     */
    void writeRegisteredCell(VigoBinaryBuffer buffer, VigoRegisteredCellHolder registeredCell){
        if (Build.VERSION.SDK_INT < 18){
            return;
        }
        switch (registeredCell.type){
            case 1: // GSM
                buffer.putByte((byte) 1);
                buffer.putShort((registeredCell.mcc & 0xffff0000) != 0 ? -1 : (short) registeredCell.mcc);
                buffer.putShort((registeredCell.mnc & 0xffff0000) != 0 ? -1 : (short) registeredCell.mnc);
                buffer.putShort((registeredCell.areaCode & 0xffff0000) != 0 ? -1 : (short) registeredCell.areaCode);
                // cellId is narrowed to int for GSM, WCDMA and LTE; only NR writes it as a full
                // long.
                buffer.putInt((int) registeredCell.cellId);
                // GSM writes no pscPci, matching writeGsmCellInfo, which has no PSC or PCI field.
                buffer.putInt(registeredCell.channelNumber);
                buffer.putBuffer(registeredCell.signalList);
                break;

            case 2: // WCDMA
                buffer.putByte((byte) 2);
                buffer.putShort((registeredCell.mcc & 0xffff0000) != 0 ? -1 : (short) registeredCell.mcc);
                buffer.putShort((registeredCell.mnc & 0xffff0000) != 0 ? -1 : (short) registeredCell.mnc);
                buffer.putShort((registeredCell.areaCode & 0xffff0000) != 0 ? -1 : (short) registeredCell.areaCode);
                buffer.putInt((int) registeredCell.cellId);
                buffer.putShort(registeredCell.pscPci);
                buffer.putInt(registeredCell.channelNumber);
                buffer.putBuffer(registeredCell.signalList);
                break;

            case 3: // LTE
                buffer.putByte((byte) 3);
                buffer.putShort((registeredCell.mcc & 0xffff0000) != 0 ? -1 : (short) registeredCell.mcc);
                buffer.putShort((registeredCell.mnc & 0xffff0000) != 0 ? -1 : (short) registeredCell.mnc);
                buffer.putShort((registeredCell.areaCode & 0xffff0000) != 0 ? -1 : (short) registeredCell.areaCode);
                buffer.putInt((int) registeredCell.cellId);
                buffer.putShort(registeredCell.pscPci);
                buffer.putInt(registeredCell.channelNumber);
                // LTE is the only type that writes a bandwidth, after the channel number.
                buffer.putInt(registeredCell.bandwidth);
                buffer.putBuffer(registeredCell.signalList);
                break;

            case 4: // 5GNR
                buffer.putByte((byte) 4);
                buffer.putShort((registeredCell.mcc & 0xffff0000) != 0 ? -1 : (short) registeredCell.mcc);
                buffer.putShort((registeredCell.mnc & 0xffff0000) != 0 ? -1 : (short) registeredCell.mnc);
                buffer.putShort((registeredCell.areaCode & 0xffff0000) != 0 ? -1 : (short) registeredCell.areaCode);
                buffer.putLong(registeredCell.cellId);
                buffer.putShort(registeredCell.pscPci);
                buffer.putInt(registeredCell.channelNumber);
                buffer.putBuffer(registeredCell.signalList);
                break;
        }
        // Runs for every type after the switch, including a type outside 1 to 4 for which nothing
        // else is written; below API 18 it is skipped with everything else.
        buffer.writeLength();
    }
}
