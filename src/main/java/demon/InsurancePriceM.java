package demon;

/**
 * Reply of insurance/figure_up_premium.do: data is the premium in yuan, as text.
 */
public class InsurancePriceM extends SingleStringM {}
