// Stand-in for the Google Mobile Ads SDK (native ad types): the ad handed to the mediation
// listener n_2; a type only.
package bp;

public class i_2 {
}
