/*
 * Feeds a spinner with country names taken from DataAccess.paises. Building an AdapterSpinner_Pais
 * refills two static lists in step: paises holds the shown text and paises_disponibles the
 * matching Pais objects, so spinner position i corresponds to paises_disponibles.get(i).
 */
package com.talrorel.barrasplus.bussinessLogic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.domain.generales.Pais;

import java.util.ArrayList;

public class Paises_Ubicaciones {

    /**
     * Shared by every adapter instance and rebuilt on each constructor call; index 0 always holds
     * a placeholder Pais.
     */
    public static ArrayList<Pais> paises_disponibles = new ArrayList<>();

    public static class AdapterSpinner_Pais extends BaseAdapter {
        Context context;
        LayoutInflater inflter;

        static ArrayList<String> paises = new ArrayList<>();
        public AdapterSpinner_Pais(Activity applicationContext) {
            try {
                this.context = applicationContext;
                inflter = (LayoutInflater.from(applicationContext));
                // Both lists are cleared and each receives a placeholder first ("-" and a new
                // Pais) to keep their indexes aligned. Countries with idPais 0 or below are left
                // out of both lists.
                paises_disponibles.clear();
                paises_disponibles.add(new Pais());
                paises.clear();
                paises.add("-");
                for(Pais p : DataAccess.paises){
                    if(p.idPais > 0) {
                        paises.add(p.nombre);
                        paises_disponibles.add(p);
                    }
                }
            }catch (Exception e){e.printStackTrace();}
        }

        @Override
        public int getCount() {
            try {
                return paises.size();
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            try {
                return paises.get(i);
            }catch (Exception e){
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and replaces the view argument. The text uses
            // the Fuentes.hardcore_poster typeface.
            view = inflter.inflate(R.layout.item_spinner_texto, null);
            try {
                String pais = paises.get(i);
                TextView names = (TextView)view.findViewById(R.id.textview);
                names.setText(pais);
                names.setTypeface(Fuentes.hardcore_poster);
            }catch (Exception e){e.printStackTrace();}
            return view;
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the item ID.
            return i;
        }
    }
}
