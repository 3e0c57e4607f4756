// Host stand-in for the platform's receipt info service; the plug-in only fetches it.
package kd.ebg.receipt.common.framework.services.receipt;

public class EBCReceiptInfoJsonService {
}
