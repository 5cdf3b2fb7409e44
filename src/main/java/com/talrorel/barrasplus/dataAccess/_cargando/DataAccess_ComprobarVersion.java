package com.talrorel.barrasplus.dataAccess._cargando;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus._propiedades.Premium;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

public class DataAccess_ComprobarVersion {


    public static boolean Conexion_Internet = true;
    public static boolean Mantenimiento = false;

    public static boolean Moderacion = false;

    public static String Numero_Version = "2";
    public static boolean Version_Aceptada = false;


    /**
     * Reads the remote text file in a fixed line layout: a header line and then the version line,
     * followed by AdMob, maintenance, moderation and server, each as a header line, a marker line
     * and then the value line. If a line is missing, readLine returns null and a later contains()
     * throws. A good read sets Conexion_Internet to true. Any exception only sets it to false, and
     * the other flags keep their previous values.
     */
    public static void ComprobarVersion() {
        try {
            URL url = new URL("https://www.barrasplus.example/_app/versiones/barras_plus.txt" + VersionParametro());
            HttpsURLConnection conection = (HttpsURLConnection) url.openConnection();
            conection.connect();

            InputStreamReader is = new InputStreamReader(conection.getInputStream());
            BufferedReader br = new BufferedReader(is);
            String linea = br.readLine();
            linea = br.readLine();
            String NumerosDeVersion = linea;
            String linea2 =  br.readLine();//LINEA: ADMOB
            linea2 =  br.readLine();//LINEA:
            linea2 =  br.readLine();
            String Admob = linea2;

            linea2 =  br.readLine(); //LINEA: MANTENIMIENTO
            linea2 =  br.readLine(); //LINEA:
            linea2 =  br.readLine();
            String MANTENIMIENTO = linea2;

            linea2 =  br.readLine(); //LINEA: MODERACION
            linea2 =  br.readLine(); //LINEA:
            linea2 =  br.readLine();
            String MODERACION = linea2 ;

            linea2 =  br.readLine(); //LINEA: SERVIDOR
            linea2 =  br.readLine(); //LINEA:
            linea2 =  br.readLine();
            String SERVIDOR = linea2 ;

            // This is assigned before the flags are parsed, so the new server URL stays set even
            // if the parsing below throws.
            Datos.url_server = SERVIDOR;//SERVER PARA ACCEDER:

            conection.disconnect();

            if(Admob.contains("0")||Admob.contains("0"))
                Premium.AdMob_desactivado = true;
            else
                Premium.AdMob_desactivado = false;

            Version_Aceptada = false;
            boolean Hay_Versiones_Nuevas = false;
            // The versions are comma separated. For example, "1,2,3" with Numero_Version "2"
            // accepts the current version and finds 3 newer. An empty entry is skipped. A
            // non-numeric entry is logged and only misses the newer-version check, because the
            // equality check has already run.
            for (int i = 0 ; i<NumerosDeVersion.split(",").length;i++) {
                //¿Esta aceptada la actual version?
                if(NumerosDeVersion.split(",")[i].equals(Numero_Version))
                    Version_Aceptada = true;

                try{
                    if(NumerosDeVersion.split(",")[i].length()>0)
                        if(Integer.parseInt(NumerosDeVersion.split(",")[i])>Integer.parseInt(Numero_Version))
                            Hay_Versiones_Nuevas = true;
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            // Maintenance stays true only when a newer version is listed. Moderation stays true
            // only when none is.
            Mantenimiento = (MANTENIMIENTO.contains("0"));
            if(Mantenimiento)        Mantenimiento = Hay_Versiones_Nuevas;
            Moderacion = (MODERACION.contains("0"));
            if(Moderacion)      Moderacion = !Hay_Versiones_Nuevas;
            System.out.println("Moderacion: "+Moderacion);
            Conexion_Internet = true;
        }
        catch (Exception e) {
            Conexion_Internet = false;
        }
    }

    /**
     * Returns "?v=" with a random value from 1 to 100000000, so repeated requests use different
     * URLs.
     */
    public static String VersionParametro() {
        try{
            Random rn = new Random();
            String v = String.valueOf(rn.nextInt(100000000) + 1);
            return "?v="+v;
        }
        catch (Exception ex){
            return "?v=14";
        }

    }

}
