package demon;

/**
 * Reply to a deposit-release application: data is the text shown to the user.
 */
public class DepositWddApplyM extends SingleStringM {}
