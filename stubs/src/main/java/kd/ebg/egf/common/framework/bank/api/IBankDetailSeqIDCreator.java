// Host stand-in for the platform's type of a detail sequence-ID creator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
