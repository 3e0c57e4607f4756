// Host stand-in for the platform's type of a transaction detail query.
package kd.ebg.receipt.business.detail.atomic;

import java.util.List;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.model.DetailInfo;

public interface IDetail extends IBankService {
    List<DetailInfo> process(BankDetailRequest request);
}
