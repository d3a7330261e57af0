// Stand-in for the audience-measurement SDK, written from this project's callers: the ids the
// counter is activated with.
package net.dorrara.mediatagsdk;

public class MediatagConfiguration {
    private final String cid;
    private final String tms;
    private String hid;
    private String uid;
    private int uidc;

    public MediatagConfiguration(String cid, String tms) {
        this.cid = cid;
        this.tms = tms;
    }

    public String getCid() {
        return cid;
    }

    public String getTms() {
        return tms;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUidc() {
        return uidc;
    }

    public void setUidc(int uidc) {
        this.uidc = uidc;
    }
}
