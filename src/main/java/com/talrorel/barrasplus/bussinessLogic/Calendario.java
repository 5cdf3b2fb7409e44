/*
 * Builds and labels the date lists behind a calendar view of FMS_Jornada events. Static lists of
 * days, week-start Mondays and month dates are filled either from the days already in dias
 * (InicializarValores) or from a date range (InicializarValores2). The shared modo field (0 days,
 * 1 weeks, 2 months) picks which list IndiceFecha, ConseguirFecha and InicialiarDiasParaMostar
 * read. InicialiarDiasParaMostar copies a window of up to ten entries around
 * Batallas_Activity.Date into DiasParaMostar, so the lists must be filled first; Eventos then
 * filters DataAccess.jornadaFMS by one entry of that window. The FechaEscrita methods turn dates
 * into Spanish text, using relative words near today.
 */
package com.talrorel.barrasplus.bussinessLogic;

import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.gui.batallas.Batallas_Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class Calendario
{
	/**
	 * Bounds of the range InicializarValores2 fills from; both start as the time the class is
	 * loaded.
	 */
	private static Date primeraFecha =  new Date();
	private static Date ultimaFecha =  new Date();

	/**
	 * Selects the list: 0 dias, 1 semanas, 2 meses; any other value leaves the copied lists empty,
	 * and FechaEscrita returns "".
	 */
	public static int modo = 0;

	/**
	 * Index 0 is blank so Calendar.DAY_OF_WEEK values, 1 for Sunday to 7 for Saturday, index the
	 * array directly.
	 */
	private static String diasEscritos[] = {"", "Domingo", "Lunes", "Martes", "Miercoles", "Jueves", "Viernes", "Sabado"};
	/**
	 * Indexed by Calendar.MONTH, which is 0 for January.
	 */
	private static String mesesEscritos[] = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

	public static ArrayList<Date> dias = new ArrayList<>();
	public static ArrayList<Date> semanas = new ArrayList<>();
	public static ArrayList<Date> meses = new ArrayList<>();

	public static ArrayList<Date> DiasParaMostar = new ArrayList<>();

	/**
	 * Starts at -1 and gains one per entry placed before the anchor, so five earlier entries leave
	 * it at 4.
	 */
	public static int indiceDiasParaMostar = 0;

	public Calendario()
	{

	}

	/**
	 * Sorts dias, then derives each day's Monday and the same day set to the 1st, adding only
	 * results not already present; because dias is sorted first, both lists come out ascending.
	 * Appends without clearing.
	 */
	public static void InicializarValores()
	{
		try
		{
			Collections.sort(dias);
			for(Date dia : dias)
			{
				Calendar c = Calendar.getInstance();
				c.setTime(dia);
				// Steps back one day at a time, at most six steps; a Wednesday the 10th becomes
				// Monday the 8th, keeping its time of day.
				while(c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
					c.add(Calendar.DAY_OF_WEEK, -1);
				if(!semanas.contains(c.getTime()))
					semanas.add(c.getTime());
				Calendar c2 = Calendar.getInstance();
				c2.setTime(dia);
				c2.set(Calendar.DAY_OF_MONTH, 1);
				if(!meses.contains(c2.getTime()))
					meses.add(c2.getTime());
			}
		}catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}
	/**
	 * Appends every day from primeraFecha until three days past ultimaFecha, then Mondays from the
	 * one on or before primeraFecha, then monthly steps from primeraFecha, each stopping at that
	 * bound.
	 */
	public static void InicializarValores2()
	{
		try
		{
			Calendar FechaPrimera= Calendar.getInstance();
			FechaPrimera.setTime(primeraFecha);
			Calendar ProximoFechaSemana = Calendar.getInstance();
			ProximoFechaSemana.setTime(primeraFecha);
			Calendar ProximoFechaMes = Calendar.getInstance();
			ProximoFechaMes.setTime(primeraFecha);
			Calendar FechaMaximo = Calendar.getInstance();
			FechaMaximo.setTime(ultimaFecha);
			// The three extra days make the end exclusive bound lie past ultimaFecha, so
			// ultimaFecha itself is included.
			FechaMaximo.add(Calendar.DAY_OF_WEEK, 3);

			while(FechaPrimera.before(FechaMaximo))
			{
				dias.add(FechaPrimera.getTime());
				FechaPrimera.add(Calendar.DAY_OF_WEEK, 1);
			}

			while(ProximoFechaSemana.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
				ProximoFechaSemana.add(Calendar.DAY_OF_WEEK, -1);

			while(ProximoFechaSemana.before(FechaMaximo))
			{
				semanas.add(ProximoFechaSemana.getTime());
				ProximoFechaSemana.add(Calendar.DAY_OF_WEEK, 7);
			}

			// One more month so the month holding the end bound still gets an entry.
			FechaMaximo.add(Calendar.MONTH, 1);
			while(ProximoFechaMes.before(FechaMaximo))
			{
				meses.add(ProximoFechaMes.getTime());
				ProximoFechaMes.add(Calendar.MONTH, 1);
			}
		}catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}

	public static int IndiceFecha(Date fecha)
	{
		try
		{
			ArrayList<Date> al = new ArrayList<>();
			// Works on a copy of the list modo selects; the search below assumes it is ascending.
			if(modo == 0)
				al.addAll(dias);
			else if(modo == 1)
				al.addAll(semanas);
			else if(modo == 2)
				al.addAll(meses);

			int i = 0;
			// This returns the position of the last entry not after fecha. It returns -1 when
			// fecha precedes every entry and the last position when it follows all of them.
			for(Date d : al)
			{
				if(fecha.before(d))
					return i - 1;
				else
					i++;
			}
			return i - 1;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		// Reached only when an exception was caught.
		return 0;
	}

	public static Date ConseguirFecha(int posicion)
	{
		try
		{
			ArrayList<Date> al = new ArrayList<>();
			if(modo == 0)
				al.addAll(dias);
			else if(modo == 1)
				al.addAll(semanas);
			else if(modo == 2)
				al.addAll(meses);
			// A position out of range throws here and is caught, so the current time is returned
			// instead.
			return al.get(posicion);
		}catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return new Date();
	}

	public static String FechaEscrita(Date fecha)
	{
		return FechaEscrita(fecha, modo);
	}
	/**
	 * The overload above passes the shared modo; this one lets callers force a mode, as
	 * FechaEscritaConHora does with 0. On failure the exception message itself is returned.
	 */
	public static String FechaEscrita(Date fecha, int modo)
	{
		String respuesta = "";
		try
		{

			if(modo == 0)
			{
				Calendar cal = Calendar.getInstance();
				// cal starts at now and is moved to yesterday, today and tomorrow in turn;
				// MismoDia ignores the time of day.
				cal.add(Calendar.DAY_OF_MONTH, - 1);
				if(MismoDia(fecha, cal.getTime()))
					return "Ayer";

				cal.add(Calendar.DAY_OF_MONTH, 1);
				if(MismoDia(fecha, cal.getTime()))
					return "Hoy";

				cal.add(Calendar.DAY_OF_MONTH, 1);
				if(MismoDia(fecha, cal.getTime()))
					return "Mañana";

				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(fecha);
				String plusAnio = "";
				if(cal2.get(Calendar.YEAR) != cal.get(Calendar.YEAR))
					plusAnio = " " + cal2.get(Calendar.YEAR);
				// substring(0, 3) abbreviates, so "Miercoles" gives "Mie" and "Septiembre" gives
				// "Sep".
				return diasEscritos[cal2.get(Calendar.DAY_OF_WEEK)].substring(0, 3) + ". " + cal2.get(Calendar.DAY_OF_MONTH) + " " + mesesEscritos[cal2.get(Calendar.MONTH)].substring(0, 3) + "." + plusAnio;
			}
			else if(modo == 1)
			{
				Calendar cal = Calendar.getInstance();
				// These labels apply when fecha is this week's Monday, or the Monday seven days
				// before or after it.
				while(cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
					cal.add(Calendar.DAY_OF_WEEK, -1);
				// From this week's Monday, minus seven days gives last week's Monday.
				cal.add(Calendar.DAY_OF_MONTH, - 7);
				if(MismoDia(fecha, cal.getTime()))
					return "Semana pasada";

				cal.add(Calendar.DAY_OF_MONTH, 7);
				if(MismoDia(fecha, cal.getTime()))
					return "Esta semana";

				cal.add(Calendar.DAY_OF_MONTH, 7);
				if(MismoDia(fecha, cal.getTime()))
					return "Proxima semana";

				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(fecha);
				Calendar cal3 = Calendar.getInstance();
				cal3.setTime(fecha);
				// Six days on is the Sunday ending the week; when it falls in another month both
				// months are named, e.g. a week from the 29th of a 30-day month gives "29 de Abr
				// al 5 de May".
				cal3.add(Calendar.DAY_OF_WEEK, 6);
				if(cal2.get(Calendar.MONTH) != cal3.get(Calendar.MONTH))
					return cal2.get(Calendar.DAY_OF_MONTH) + " de " + mesesEscritos[cal2.get(Calendar.MONTH)].substring(0, 3) + " al " + cal3.get(Calendar.DAY_OF_MONTH) + " de " + mesesEscritos[cal3.get(Calendar.MONTH)].substring(0, 3);
				else
					return cal2.get(Calendar.DAY_OF_MONTH) + " al " + cal3.get(Calendar.DAY_OF_MONTH) + " de " + mesesEscritos[cal3.get(Calendar.MONTH)];
			}
			else if(modo == 2)
			{
				Calendar cal = Calendar.getInstance();
				// Compared with the first day of this month, as the months list holds.
				cal.set(Calendar.DAY_OF_MONTH, 1);
				// The day is set to 1 before stepping months, so the day-of-month cannot overflow
				// into another month.
				cal.add(Calendar.MONTH, - 1);
				if(MismoDia(fecha, cal.getTime()))
					return "Mes pasado";

				cal.add(Calendar.MONTH, 1);
				if(MismoDia(fecha, cal.getTime()))
					return "Este mes";

				cal.add(Calendar.MONTH, 1);
				if(MismoDia(fecha, cal.getTime()))
					return "Proximo mes";

				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(fecha);
				return mesesEscritos[cal2.get(Calendar.MONTH)] + " del " + cal2.get(Calendar.YEAR);

			}

		}
		catch(Exception exc)
		{
			return exc.getMessage();
		}
		return respuesta;
	}

	/**
	 * Gives "day de Month", with ", year" appended when esPosEvento is true; Date.getMonth is
	 * 0-based like Calendar.MONTH.
	 */
	public static String FechaEscrita_Evento(Date fecha, boolean esPosEvento)
	{
		try
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(fecha);
			String mes = mesesEscritos[fecha.getMonth()];
			String AnioString = "";
			if(esPosEvento)
				AnioString = ", "+cal.get(Calendar.YEAR);
			return cal.get(Calendar.DAY_OF_MONTH)+" de "+mes+AnioString;
		}catch(Exception exc)
		{
			exc.printStackTrace();
			return "";
		}
	}
	/**
	 * The hour is not padded but the minute is, so 9:05 gives "9:05"; a day other than today
	 * follows after ", " or, when esPosEvento, a newline.
	 */
	public static String FechaEscritaConHora(Date fecha, boolean esPosEvento)
	{
		try
		{
			String salto = ", ";
			if(esPosEvento)
				salto ="\n";
			Calendar cal = Calendar.getInstance();
			cal.setTime(fecha);
			int h = cal.get(Calendar.HOUR_OF_DAY);
			int m = cal.get(Calendar.MINUTE);
			String min = "" + m;
			if(m < 10)
				min = "0" + m;
			String FEhoy = FechaEscrita(fecha, 0);
			// Today's events show only the time, so the label and separator are dropped.
			if(FEhoy.toLowerCase().equals("hoy"))
			{
				FEhoy ="";
				salto = "";
			}
			return h + ":" + min + salto + FEhoy;
		}catch(Exception exc)
		{
			exc.printStackTrace();
			return "";
		}
	}
	public static String FechaEscritaTwitter(Date fecha)
	{
		//el formato es "Lun. 2 Jul." con el año al final si no es el actual
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(fecha);

		Calendar LA = Calendar.getInstance();
		String plusAnio = "";
		if(cal2.get(Calendar.YEAR) != LA.get(Calendar.YEAR))
			plusAnio = " " + cal2.get(Calendar.YEAR);
		// Same text as FechaEscrita's day fallback, without the Ayer/Hoy/Mañana words and without
		// exception handling.
		return diasEscritos[cal2.get(Calendar.DAY_OF_WEEK)].substring(0, 3) + ". " + cal2.get(Calendar.DAY_OF_MONTH) + " " + mesesEscritos[cal2.get(Calendar.MONTH)].substring(0, 3) + "." + plusAnio;
	}

	/**
	 * Pads both parts to two digits, so 9:05 gives "09:05".
	 */
	public static String HoraMinuto(Date fecha)
	{
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(fecha);
			String hora = cal.get(Calendar.HOUR_OF_DAY) + "";
			String minuto = cal.get(Calendar.MINUTE) + "";
			if(hora.length() == 1)
				hora = "0" + hora;
			if(minuto.length() == 1)
				minuto = "0" + minuto;
			return hora + ":" + minuto;
		}catch(Exception exc)
		{
			exc.printStackTrace();
			return "";
		}
	}

	/**
	 * Takes the date at posicion in DiasParaMostar and keeps the events in its day, seven-day span
	 * or month by modo, sorted by FMS_Jornada's natural order; a bad posicion yields an empty
	 * list.
	 */
	public static ArrayList<FMS_Jornada> Eventos(int posicion)
	{
		ArrayList<FMS_Jornada> Eventos = new ArrayList<>();
		try {

			Date fecha = DiasParaMostar.get(posicion);

			Calendar c = Calendar.getInstance();
			c.setTime(fecha);

			Calendar cAyer = Calendar.getInstance();
			cAyer.setTime(fecha);
			// The day before at the same time, so with the strict after/before checks an event
			// exactly at fecha's time is kept.
			cAyer.add(Calendar.DAY_OF_WEEK,-1);

			Calendar cMan = Calendar.getInstance();
			cMan.setTime(fecha);
			cMan.add(Calendar.DAY_OF_WEEK,7);

			for(FMS_Jornada E : DataAccess.jornadaFMS)
			{
				Calendar cE = Calendar.getInstance();
				cE.setTime(E.fecha);

				if(modo == 0)
				{
					if(cE.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR) && cE.get(Calendar.YEAR) == c.get(Calendar.YEAR))
						Eventos.add(E);
				}
				else if(modo == 1)
				{
					if(cE.after(cAyer) && cE.before(cMan))
						Eventos.add(E);
				}
				else if(modo == 2)
				{
					if(cE.get(Calendar.MONTH) == c.get(Calendar.MONTH) && cE.get(Calendar.YEAR) == c.get(Calendar.YEAR))
						Eventos.add(E);
				}
			}

			Collections.sort(Eventos);
		}catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return Eventos;
	}

	public static void InicialiarDiasParaMostar()
	{
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(Batallas_Activity.Date);
			// Cleared first so repeated calls do not pile up entries.
			DiasParaMostar.clear();
			System.out.println("InicialiarDiasParaMostar - 1");
			int index = -1;
			ArrayList<Date> al = new ArrayList<>();
			switch (modo) {
				case 0:
					al.addAll(dias);
					break;

				case 1:
					// Moves to the Monday of the current calendar week as the default locale
					// defines it.
					cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					al.addAll(semanas);
					break;

				case 2:
					cal.set(Calendar.DAY_OF_MONTH, 1);
					al.addAll(meses);
					break;
			}
			System.out.println("InicialiarDiasParaMostar - 2");
			// An empty list throws here and is caught, leaving DiasParaMostar empty.
			if (al.get(al.size() - 1).before(cal.getTime()))
			{
				index = al.size() - 6; //dejo los 5 ultimos dias para ver
				System.out.println("InicialiarDiasParaMostar - 3");
			}
			else
			{
				while(index == -1)
				{
					// The search starts the day after the anchor and walks forward until indice
					// finds a same-day entry, or the date passes the last entry.
					cal.add(Calendar.DAY_OF_MONTH, 1);
					index = indice(al, cal.getTime());

					if(cal.getTime().after(al.get(al.size()-1)))
						index = al.size() - 1;

					System.out.println("index: " + index);
				}
			}


			// Both loops start at 0 at the least, so an index below 5 (the list's first entries, or a
			// list of fewer than six) shows fewer entries before it instead of none.
			indiceDiasParaMostar = -1;
			//Deberia mostrar 10 dias
			for (int i = Math.max(index - 5, 0); i < index && i < al.size(); i++)
			{
				DiasParaMostar.add(al.get(i));
				indiceDiasParaMostar++;
			}
			// Adds the entry at index and up to four after it.
			for(int i = Math.max(index, 0); i < index + 5 && i < al.size(); i++)
				DiasParaMostar.add(al.get(i));
		}catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}

	/**
	 * Returns the first position whose day of year and year match FechaBuscada, ignoring time of
	 * day, or -1 when none does.
	 */
	public static int indice(ArrayList<Date> ListaFechas, Date FechaBuscada)
	{
		int i = 0;
		try {
			for (Date f : ListaFechas)
			{
				Calendar cal = Calendar.getInstance();
				cal.setTime(f);

				Calendar calB = Calendar.getInstance();
				calB.setTime(FechaBuscada);
				if (cal.get(Calendar.DAY_OF_YEAR) == calB.get(Calendar.DAY_OF_YEAR) && cal.get(Calendar.YEAR) == calB.get(Calendar.YEAR))
					return i;
				i++;
			}
		}catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return -1;
	}

	/**
	 * Compares year, month and day of month in the default time zone; time of day is ignored and
	 * any exception gives false.
	 */
	public static boolean MismoDia(Date fecha1, Date fecha2)
	{
		try {
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(fecha1);

			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(fecha2);

			if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH))
				return true;
		}catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return false;
	}
}
