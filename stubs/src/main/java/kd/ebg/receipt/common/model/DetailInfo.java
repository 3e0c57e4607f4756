// Host stand-in for the platform's transaction detail.
package kd.ebg.receipt.common.model;

public class DetailInfo {
    private String uniqueSeq;
    private String id;
    private String oppAccNo;

    public String getUniqueSeq() {
        return uniqueSeq;
    }

    public void setUniqueSeq(String uniqueSeq) {
        this.uniqueSeq = uniqueSeq;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOppAccNo() {
        return oppAccNo;
    }

    public void setOppAccNo(String oppAccNo) {
        this.oppAccNo = oppAccNo;
    }
}
