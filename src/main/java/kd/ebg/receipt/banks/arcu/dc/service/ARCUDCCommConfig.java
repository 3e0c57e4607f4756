/*
 * Declares the bank business settings for the "ARCU_DC" version, which the framework reads through
 * the class and field annotations.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = "ARCU_DC")
public class ARCUDCCommConfig {

    /**
     * Registered as a required setting named "password" with password data type and an empty
     * default; its value is held in accessNum.
     */
    @EBConfigMark(name = "password", configName = "", dataType = ConfigDataType.PASSWORD, defaultValue = "", desc = "", required = true)
    public String accessNum;


    public String getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(String accessNum) {
        this.accessNum = accessNum;
    }


}
