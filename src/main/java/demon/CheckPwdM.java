package demon;

/**
 * Whether a pay (withdrawal) password is set: data "1" set, "0" not set.
 */
public class CheckPwdM extends SingleStringM {}
