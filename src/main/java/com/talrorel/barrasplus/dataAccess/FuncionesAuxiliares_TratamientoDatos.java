/*
 * Static helpers shared by the loaders and screens. They read typed values from json-simple
 * objects, string maps and intent extras, falling back on missing keys. They also parse date and
 * time strings, sum and average float lists, and format numbers. The formatters build on each
 * other: ImprimirPCT calls SignoPositivo, and the float versions call SoloUnDecimal. That
 * formatting uses Locale.US, so the decimal separator is a dot whatever the device language.
 */
package com.talrorel.barrasplus.dataAccess;

import android.content.Intent;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class FuncionesAuxiliares_TratamientoDatos {

    // Una clave que no está da 0
    public static int ConseguirAtributo_Integer_JSON(JSONObject json, String atributo) {
        // json-simple stores whole numbers as Long, so toString yields "5" and parses. A decimal
        // value such as 5.0 yields "5.0", which makes parseInt throw. A key present with a null
        // value throws on toString.
        if (!json.containsKey(atributo)) return 0;
        return Integer.parseInt(json.get(atributo).toString());
    }

    public static float ConseguirAtributo_Float_JSON(JSONObject json, String atributo) {
        // parseFloat accepts both "5" and "5.0". A missing key returns 0f.
        if (!json.containsKey(atributo)) return 0;
        return Float.parseFloat(json.get(atributo).toString());
    }

    // Una clave que no está lanza la excepción
    public static JSONArray ConseguirArray(JSONObject json, String atributo) {
        // If the value is not a JSON array, the cast throws ClassCastException.
        if (!json.containsKey(atributo)) throw new IllegalArgumentException(atributo);
        return (JSONArray) json.get(atributo);
    }

    public static String ConseguirAtributo_Map(Map<String, String> datos, String atributo) {
        // A missing key gives "". A key mapped to null returns null.
        if (!datos.containsKey(atributo)) return "";
        return datos.get(atributo);
    }

    public static int ConseguirAtributo_Integer_Map(Map<String, String> datos, String atributo) {
        // A missing key reaches parseInt as "", which throws NumberFormatException, so callers
        // need the key to be present.
        return Integer.parseInt(ConseguirAtributo_Map(datos, atributo));
    }

    // Los extras de la notificación llegan como String
    public static int ConseguirAtributo_Integer_Intent(Intent intent, String atributo) {
        // This is null both when the extra is absent and when it was stored as a type other than
        // String, and both cases return 0.
        String valor = intent.getStringExtra(atributo);
        if (valor == null) return 0;
        return Integer.parseInt(valor);
    }

    // "2020-03-05"
    public static Date StringToDate(String fecha) throws ParseException {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It is
        // lenient by default, so an out-of-range month such as 13 rolls into the next year. The
        // result is midnight in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd").parse(fecha);
    }

    // "21:30" o "21:30:00"; sin hora da null
    public static Time StringToTime(String hora) {
        try {
            // parse reads only the leading HH:mm, so "21:30:00" gives 21:30 and the seconds are
            // ignored. A null or unparseable string throws inside the try and returns null.
            return new Time(new SimpleDateFormat("HH:mm").parse(hora).getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each element is unboxed, so a null element throws NullPointerException.
     */
    public static float Suma_Array(ArrayList<Float> array) {
        float suma = 0;
        for (Float valor : array) suma += valor;
        return suma;
    }

    /**
     * An empty list returns 0 instead of dividing by zero, which would give NaN. Example: [2, 3,
     * 4] gives 9 / 3 = 3.0.
     */
    public static float Media_Array(ArrayList<Float> array) {
        if (array.isEmpty()) return 0;
        return Suma_Array(array) / array.size();
    }

    public static String SoloUnDecimal(float numero) {
        // Rounds half-up to one decimal; for example 7.25f gives "7.3" and -0.04f gives "-0.0".
        return String.format(Locale.US, "%.1f", numero);
    }

    public static String SignoPositivo(int numero) {
        // Only values above zero get a plus sign: 5 gives "+5", 0 gives "0" and -3 gives "-3".
        return (numero > 0 ? "+" : "") + numero;
    }

    public static String SignoPositivo(float numero) {
        // The sign is decided on the unrounded value, so 0.04f gives "+0.0".
        return (numero > 0 ? "+" : "") + SoloUnDecimal(numero);
    }

    public static String ImprimirPCT(int numero) {
        return SignoPositivo(numero) + "%";
    }

    public static String ImprimirPCT(float numero) {
        // Example: 12.345f gives "+12.3%".
        return SignoPositivo(numero) + "%";
    }

    public static String ImprimirPCT_SinSigno(int numero) {
        return numero + "%";
    }

    public static String ImprimirPCT_SinSigno(float numero) {
        return SoloUnDecimal(numero) + "%";
    }
}
