// Stand-in for the Google Mobile Ads SDK (native ad types): the native ad, whose nested b_2 is the
// image type listed by the mappers r_2, s_2 and v_2; types only.
package bp;

public class c_2 {

    public static class b_2 {
    }
}
