// Host stand-in for the platform's receipt request; its values travel as running parameters.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptRequest {
}
