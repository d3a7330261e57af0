/*
 * Keeps the identity of the cell the device is registered on, plus a capped list of that cell's
 * signal readings encoded into a VigoBinaryBuffer under tag 0. updateCellIdentity copies identity
 * fields from a GSM, WCDMA, LTE or NR CellInfo, sets type, then calls updateSignalList to append
 * the current reading. isDifferentCell lets a caller check a new CellInfo against the stored
 * identity. copyActive and copyInactive hand the filled buffer to a new holder and start a fresh
 * one here. Below API 18 both update methods return at once.
 */
package vigo.sdk;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;

import config.vigo.SignalStrengthEncoder;

class VigoRegisteredCellHolder {
  byte type = -1; // -1 unknown; 1 gsm; 2 wcdma; 3 lte; 4 nr
  int mcc = -1;
  int mnc = -1;
  int areaCode = -1;
  long cellId = -1;
  int channelNumber = -1;
  short pscPci = -1;
  int bandwidth = -1;
  /**
   * Null until the first updateSignalList call; after either copy method it is a fresh buffer with
   * tag 0 already started.
   */
  VigoBinaryBuffer signalList = null;
  boolean isActive = true;

  /**
   * Number of readings written to the current signalList; capped at 10 and reset by a new list, a
   * copy or a new identity.
   */
  private int signalCount = 0;
  /**
   * The last reading written; a new reading is encoded only when it is not equal to this one, so
   * repeated polls of a steady signal add nothing.
   */
  private CellSignalStrength lastSignalStrength;

  /**
   * Casts ci by the stored type, so ci must be the same CellInfo subtype that last set type, as
   * updateCellIdentity ensures. With type -1 nothing is encoded, but writeLength still runs.
   */
  void updateSignalList(CellInfo ci) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      return;
    }
    // start a new list, or stop recording once the per-cell limit is reached
    if (signalList == null) {
      signalList = VigoBinaryBuffer.obtain();
      signalList.startTag((short) 0);
      signalCount = 0;
    } else {
      // After 10 readings further calls return here, so an eleventh distinct reading is dropped
      // until a copy or identity update sets the count back to 0.
      if (signalCount == 10) {
        return;
      }
    }
    switch (type) {
      case 1:
        CellInfoGsm gsm = (CellInfoGsm) ci;
        // While lastSignalStrength is null the comparison is false, so the first reading is always
        // written.
        if (!gsm.getCellSignalStrength().equals(lastSignalStrength)) {
          ++signalCount;
          lastSignalStrength = gsm.getCellSignalStrength();
          SignalStrengthEncoder.encodeGsm(
              (CellSignalStrengthGsm) lastSignalStrength, signalList, false);
        }
        break;
      case 2:
        CellInfoWcdma wcdma = (CellInfoWcdma) ci;
        if (!wcdma.getCellSignalStrength().equals(lastSignalStrength)) {
          ++signalCount;
          lastSignalStrength = wcdma.getCellSignalStrength();
          SignalStrengthEncoder.encodeWcdma(
              (CellSignalStrengthWcdma) lastSignalStrength, signalList, false);
        }
        break;
      case 3:
        CellInfoLte lte = (CellInfoLte) ci;
        if (!lte.getCellSignalStrength().equals(lastSignalStrength)) {
          ++signalCount;
          lastSignalStrength = lte.getCellSignalStrength();
          SignalStrengthEncoder.encodeLte((CellSignalStrengthLte) lastSignalStrength,
              signalList, false);
        }
        break;
      case 4:
        // NR classes exist only from API 29, so on older systems a type-4 holder records nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          CellInfoNr nr = (CellInfoNr) ci;
          if (!nr.getCellSignalStrength().equals(lastSignalStrength)) {
            ++signalCount;
            lastSignalStrength = nr.getCellSignalStrength();
            SignalStrengthEncoder.encodeNr(
                (CellSignalStrengthNr) lastSignalStrength, signalList, false);
          }
        }
    }
    // Refreshes the stored length after every call, so the buffer stays complete whether or not a
    // reading was added.
    signalList.writeLength();
  }

  // Shallow copy and reset
  public VigoRegisteredCellHolder copyActive() {
    VigoRegisteredCellHolder ret = new VigoRegisteredCellHolder();
    ret.type = type;
    ret.mcc = mcc;
    ret.mnc = mnc;
    ret.areaCode = areaCode;
    ret.cellId = cellId;
    ret.channelNumber = channelNumber;
    ret.pscPci = pscPci;
    ret.bandwidth = bandwidth;
    ret.signalList = signalList;
    ret.signalList.writeLength();
    ret.isActive = true;
    signalList = VigoBinaryBuffer.obtain();
    signalList.startTag((short) 0);
    signalCount = 0;
    return ret;
  }

  /**
   * Same handover as copyActive, but the returned holder is marked inactive.
   */
  public VigoRegisteredCellHolder copyInactive() {
    VigoRegisteredCellHolder ret = new VigoRegisteredCellHolder();
    ret.type = type;
    ret.mcc = mcc;
    ret.mnc = mnc;
    ret.areaCode = areaCode;
    ret.cellId = cellId;
    ret.channelNumber = channelNumber;
    ret.pscPci = pscPci;
    ret.bandwidth = bandwidth;
    ret.signalList = signalList;
    ret.signalList.writeLength();
    ret.isActive = false;
    signalList = VigoBinaryBuffer.obtain();
    signalList.startTag((short) 0);
    signalCount = 0;
    return ret;
  }

  void updateCellIdentity(CellInfo ci) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      return;
    }
    // don't add non-registered cell
    if (ci == null) {
      return;
    }
    // if the previous one exists
    if (signalList != null) {
      // Calls writeTag on the current list and resets the count, so the new identity's readings
      // get their own limit of 10.
      signalList.writeTag();
      signalCount = 0;
    }
    if (ci instanceof CellInfoGsm) {
      CellInfoGsm info = (CellInfoGsm) ci;
      CellIdentityGsm identity = info.getCellIdentity();
      type = 1;
      mcc = identity.getMcc();
      mnc = identity.getMnc();
      areaCode = identity.getLac();
      cellId = identity.getCid();
      // ARFCN is read only from API 24; below that channelNumber keeps whatever value it held.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        channelNumber = identity.getArfcn();
      }
      updateSignalList(ci);
    } else if (ci instanceof CellInfoWcdma) {
      CellInfoWcdma info = (CellInfoWcdma) ci;
      CellIdentityWcdma identity = info.getCellIdentity();
      type = 2;
      mcc = identity.getMcc();
      mnc = identity.getMnc();
      areaCode = identity.getLac();
      cellId = identity.getCid();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        channelNumber = identity.getUarfcn();
        // PSC and PCI ranges fit in a short; an unavailable value, Integer.MAX_VALUE, keeps only
        // its low 16 bits 0xFFFF, so it becomes -1, the unset value.
        pscPci = (short)identity.getPsc();
      }
      updateSignalList(ci);
    } else if (ci instanceof CellInfoLte) {
      CellInfoLte info = (CellInfoLte) ci;
      CellIdentityLte identity = info.getCellIdentity();
      type = 3;
      mcc = identity.getMcc();
      mnc = identity.getMnc();
      areaCode = identity.getTac();
      cellId = identity.getCi();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        channelNumber = identity.getEarfcn(); // LTE uses EARFCN not ARFCN
        pscPci = (short)identity.getPci();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          bandwidth = identity.getBandwidth();
        }
      }
      updateSignalList(ci);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && ci instanceof CellInfoNr) {
      CellInfoNr info = (CellInfoNr) ci;
      // getCellIdentity on CellInfoNr is declared to return the base CellIdentity, hence the cast.
      CellIdentityNr identity = (CellIdentityNr) info.getCellIdentity();
      type = 4;
      // A null or non-numeric MCC or MNC string is stored as -1, the unset value.
      mcc = parseCodeOrUnset(identity.getMccString());
      mnc = parseCodeOrUnset(identity.getMncString());
      areaCode = identity.getTac();
      cellId = identity.getNci();
      channelNumber = identity.getNrarfcn();
      pscPci = (short) identity.getPci();
      updateSignalList(ci);
    }
  }

  /**
   * Returns true when ci has a different type or a different MCC, MNC, area code or cell id;
   * channel, PSC/PCI and bandwidth are ignored. Null, unknown subtypes and NR below API 29 give
   * false.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  boolean isDifferentCell(CellInfo ci) {
    if (ci instanceof CellInfoGsm) {
      CellInfoGsm info = (CellInfoGsm) ci;
      CellIdentityGsm identity = info.getCellIdentity();
      if (type != 1 ||
          identity.getMcc() != mcc ||
          identity.getMnc() != mnc ||
          identity.getLac() != areaCode ||
          identity.getCid() != cellId) {
        return true;
      }
    } else if (ci instanceof CellInfoWcdma) {
      CellInfoWcdma info = (CellInfoWcdma) ci;
      CellIdentityWcdma identity = info.getCellIdentity();
      if (type != 2 ||
          identity.getMcc() != mcc ||
          identity.getMnc() != mnc ||
          identity.getLac() != areaCode ||
          identity.getCid() != cellId) {
        return true;
      }
    } else if (ci instanceof CellInfoLte) {
      CellInfoLte info = (CellInfoLte) ci;
      CellIdentityLte identity = info.getCellIdentity();
      if (type != 3 ||
          identity.getMcc() != mcc ||
          identity.getMnc() != mnc ||
          identity.getTac() != areaCode ||
          identity.getCi() != cellId) {
        return true;
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && ci instanceof CellInfoNr) {
      CellInfoNr info = (CellInfoNr) ci;
      CellIdentityNr identity = (CellIdentityNr) info.getCellIdentity();
      // MCC and MNC are parsed exactly as updateCellIdentity stores them, so an unreadable code
      // compares as -1 on both sides.
      if (type != 4 ||
          parseCodeOrUnset(identity.getMccString()) != mcc ||
          parseCodeOrUnset(identity.getMncString()) != mnc ||
          identity.getTac() != areaCode ||
          identity.getNci() != cellId) {
        return true;
      }
    }
    return false;
  }

  /**
   * Example: "250" gives 250, null or "2a" gives -1; "01" and "001" both give 1.
   */
  private static int parseCodeOrUnset(String code) {
    if (code == null) {
      return -1;
    }
    try {
      return Integer.parseInt(code);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  @Override
  public String toString() {
    return "VigoRegisteredCellHolder{" +
        "type=" + type +
        ", mcc=" + mcc +
        ", mnc=" + mnc +
        ", area=" + areaCode +
        ", cellId=" + cellId +
        ", rfcn=" + channelNumber +
        ", pscPci=" + pscPci +
        ", bandwidth=" + bandwidth +
        ", isActive=" + isActive +
        ", signalList=" + signalList +
        '}';
  }
}
