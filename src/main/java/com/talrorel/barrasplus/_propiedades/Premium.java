/*
 * Decides when the app shows ads and a support dialog. Interstitials, the banner and the dialog
 * are all suppressed when the purchase flag, the AdMob switch or
 * DataAccess_ComprobarVersion.Moderacion is true. Screens add weight to the cantidad counter on
 * each new activity or tab, and comprobarMostrarAnuncio shows a preloaded interstitial once the
 * counter passes 80, then loads the next one. The support dialog is limited by a day number stored
 * in a private file: Cargar_Fichero decides whether it may appear, and Comprobar_MostrarDialogoJGR
 * shows it on a random chance. Rewarded videos load on demand with a listener supplied by the
 * caller.
 */
package com.talrorel.barrasplus._propiedades;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus.dataAccess._cargando.DataAccess_ComprobarVersion;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Random;

public class Premium {

    public static boolean Comprado = false;
    public static boolean AdMob_desactivado = false;
    /**
     * Counts ad pressure: each new activity adds 14 and each new tab adds 4. Six activities (84),
     * or five activities plus three tabs (70 + 12 = 82), cross the threshold of 80 checked in
     * comprobarMostrarAnuncio.
     */
    public static int cantidad = 0;
    public static void IncrementarNuevaActividad() {try {cantidad += 14;} catch (Exception e){e.printStackTrace();}}
    public static void IncrementarNuevaTab() {try {cantidad += 4;} catch (Exception e){e.printStackTrace();}}

    public static final String MobileAds_2 = "ca-app-pub-0000000000000000~0000000000";
    /**
     * A unit is drawn uniformly at random from these lists on each load, so adding an entry just
     * adds another candidate.
     */
    static final String[] intersectials = { "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003" };
    static final String[] videos_bonificados = { "ca-app-pub-0000000000000000/0000000004", "ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006" };
    /**
     * Shared across screens: whichever caller later reaches the threshold shows the interstitial
     * loaded here.
     */
    public static InterstitialAd mInterstitialAd;
    public static RewardedVideoAd mRewardedVideoAd;

    /**
     * Call this at navigation points after incrementing the counter. When ads are suppressed the
     * counter is reset so it does not build up. If the ad was never created or has not finished
     * loading, nothing happens and cantidad keeps growing, so the ad shows at the first check
     * after loading completes.
     */
    public static void comprobarMostrarAnuncio(final Context context) {
        try {
            if ((Comprado) || (AdMob_desactivado) || (DataAccess_ComprobarVersion.Moderacion)) {
                cantidad = 0;
                return;
            }
            if (cantidad > 80) {
                if (!AdMob_desactivado) {
                    if (mInterstitialAd != null) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            cantidad = 0;
                            // Replaces the ad just shown with a newly loaded one for the next time
                            // the threshold is crossed.
                            hasieratuAnuntziuak(context);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the current layout to contain R.id.adView_banner. The banner is shown and loaded
     * only when no suppressing flag is set, and hidden otherwise, so calling this again after a
     * purchase hides it. The listener only logs events.
     */
    public static void ControlarBanner(final Activity activity) {
        System.out.println("Premium.AdMob_desactivado: " + AdMob_desactivado);
        try {
            AdView adView = new AdView(activity);
            adView = activity.findViewById(R.id.adView_banner);

            if ((!AdMob_desactivado) && (!Comprado) && (!DataAccess_ComprobarVersion.Moderacion)) {
                adView.setVisibility(View.VISIBLE);
                AdRequest request = new AdRequest.Builder().build();
                adView.loadAd(request);
                adView.setAdListener(new AdListener() {
                    @Override public void onAdLoaded() {Log.i("Ads", "onAdLoaded");}
                    @Override public void onAdFailedToLoad(int errorCode) {Log.i("Ads", "onAdFailedToLoad");}
                    @Override public void onAdOpened() {Log.i("Ads", "onAdOpened");}
                    @Override public void onAdLeftApplication() {Log.i("Ads", "onAdLeftApplication");}
                    @Override public void onAdClosed() {Log.i("Ads", "onAdClosed");}
                });
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new interstitial with a randomly chosen unit and starts loading it. This must run
     * once before comprobarMostrarAnuncio can show anything, because that method only recreates
     * the ad after a successful show.
     */
    public static void hasieratuAnuntziuak(final Context context) {
        try {
            if ((AdMob_desactivado) || (Comprado) || (DataAccess_ComprobarVersion.Moderacion)) return;

            int id = new Random().nextInt(intersectials.length);

            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(intersectials[id]);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Unlike the other loaders, this does not check the suppression flags, and reward handling is
     * left entirely to the listener passed in.
     */
    public static void bideoakHasieratu(final Activity activity, RewardedVideoAdListener listener) {
        try {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
            mRewardedVideoAd.setRewardedVideoAdListener(listener);
            int id = new Random().nextInt(videos_bonificados.length);
            mRewardedVideoAd.loadAd(videos_bonificados[id],
                    new AdRequest.Builder().build());
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Both ends are inclusive: (0, 10) calls nextInt(11), giving eleven equally likely values from
     * 0 to 10. If min is not below max, the exception is caught and min is returned.
     */
    private static int getRandomNumberInRange(int min, int max) {
        try {
            if (min>=max) {throw new IllegalArgumentException("max must be greater than min");}
            Random r = new Random();
            return r.nextInt((max-min)+1)+min;
        } catch (Exception e) {e.printStackTrace();}
        return min;
    }

    /**
     * Set by Cargar_Fichero and cleared once the dialog shows, so at most one dialog appears per
     * load of the day file.
     */
    public static boolean se_puede_cargar = false;
    /**
     * Kept static so the close button can dismiss the instance currently shown.
     */
    public static ApoyoJGR14_DialogFragment ApoyoJGR14_DialogFragment_2=null;

    /**
     * Shows the dialog only when Cargar_Fichero allowed it and the draw comes up 0, a 1 in 11
     * chance per call.
     */
    public static void Comprobar_MostrarDialogoJGR(final Activity activity, final FragmentManager fm) {
        try {
            if ((Comprado) || (AdMob_desactivado) || (DataAccess_ComprobarVersion.Moderacion)) return;
            if (!se_puede_cargar) return;
            int num = getRandomNumberInRange(0,10);
            System.out.println("IncrementarNuevaActividad: " + num);
            if (num == 0) {
                ApoyoJGR14_DialogFragment_2 = ApoyoJGR14_DialogFragment.newInstance("", activity);
                ApoyoJGR14_DialogFragment_2 .show(fm, "");
                se_puede_cargar = false;
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    public static class ApoyoJGR14_DialogFragment extends DialogFragment {
        /**
         * Static and shared by all instances: newInstance overwrites it, and the button handlers
         * use it to open outside pages.
         */
        public static Activity activity = null;
        public ApoyoJGR14_DialogFragment() { }

        public static ApoyoJGR14_DialogFragment newInstance(String title, Activity activity) {
            ApoyoJGR14_DialogFragment frag = new ApoyoJGR14_DialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            ApoyoJGR14_DialogFragment.activity = activity;
            return frag;
        }

        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout._apoyo_jgr14, container);
        }

        @Override public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The fallback text applies only if the bundle lacks "title"; newInstance always
            // supplies one, which is empty here.
            String title = getArguments().getString("title", "Enter Name");
            getDialog().setTitle(title);
            try {
                TextView tx = view.findViewById(R.id.jgr);
                tx.setTypeface(Fuentes.numeros);
                tx = view.findViewById(R.id.texto1);
                tx.setTypeface(Fuentes.nba_font);
                tx = view.findViewById(R.id.texto2);
                tx.setTypeface(Fuentes.nba_font);
                tx = view.findViewById(R.id.texto3);
                tx.setTypeface(Fuentes.hardcore_poster);
                tx = view.findViewById(R.id.texto4);
                tx.setTypeface(Fuentes.nba_font);
            } catch (Exception e) {e.printStackTrace();}
            try {
                Button bt = view.findViewById(R.id.conviertete_en_premium);
                bt.setTypeface(Fuentes.numeros);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Opens an external web page through ACTION_VIEW. A failure to start it,
                        // or a null static activity, is caught and logged.
                        try {activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.patreon.com/creador_ejemplo")));
                        } catch (Exception e) {e.printStackTrace();}
                    }
                });
                bt = view.findViewById(R.id.resto_de_apps);
                bt.setTypeface(Fuentes.numeros);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        try {activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
                        } catch (Exception e) {e.printStackTrace();}
                    }
                });
                bt = view.findViewById(R.id.salir);
                bt.setTypeface(Fuentes.hardcore_poster);
                bt.setText("CERRAR VENTANA");
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Dismisses through the static reference rather than through this
                        // fragment. That works because Comprobar_MostrarDialogoJGR stores the
                        // instance it shows.
                        try {ApoyoJGR14_DialogFragment_2.dismiss();
                        } catch (Exception e) {e.printStackTrace();}
                    }
                });
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    /**
     * Returns the day of the month, from 1 to 31, or 0 if reading the calendar fails.
     */
    public static int DiaHoy() {
        int hoy = 0;
        try {
            Calendar cAux = Calendar.getInstance();
            hoy = cAux.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {}
        return hoy;
    }
    /**
     * Compares today's day of the month with the one saved last time: equal blocks the dialog and
     * different allows it. Only the day number is kept, so a value saved on the 5th also blocks on
     * the 5th of a later month. If the file is missing or unreadable, se_puede_cargar keeps its
     * previous value, which is false at start. Today's day is written afterwards in every case.
     */
    public static void Cargar_Fichero(final Context context) {
        try {
            InputStream fis = context.openFileInput("JGR14.txt");
            if (fis!=null) {
                InputStreamReader entrada_txt = new InputStreamReader (fis);
                BufferedReader br = new BufferedReader(entrada_txt);
                int anterior = Integer.parseInt(br.readLine());
                if (DiaHoy() == anterior) se_puede_cargar = false;
                else se_puede_cargar = true;
                fis.close();
            }
        } catch (Exception e) {e.printStackTrace();}
        Escribir_Fichero(context);
    }

    /**
     * Overwrites the private file with the day number as decimal text, for example "17". Write
     * errors are ignored silently.
     */
    public static void Escribir_Fichero(final Context context) {
        try {
            FileOutputStream fosfich = context.openFileOutput("JGR14.txt", Context.MODE_PRIVATE);
            fosfich.write((""+DiaHoy()).getBytes());
            fosfich.close();
        } catch (Exception e) {}
    }

}
