/*
 * Holds one scoring of a battle between two artists, split into six scored categories for the
 * winner (MC1 fields) and the loser (MC2 fields), and derives the figures and labels a view needs
 * from them. An instance is filled either from a JSON record by the JSON constructor or by copying
 * an FMS_Batalla in Batalla_FMS. Most derived methods fetch that battle again through
 * batallaFMS_Original, and its torneo_fms flag, its ronda and its edition year decide which
 * categories count, their maximum points and their labels. Categories are numbered 1 to 6 in the
 * order easy, hard, tematicas, personajes, sangre, deluxe, and the methods that take a category
 * number share that numbering. Most methods catch any exception, print its stack trace and return
 * 0, false, an empty string or an empty list.
 */
package com.talrorel.barrasplus.domain;

import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;

import java.util.ArrayList;

import org.json.simple.JSONObject;

public class ValoracionBatalla {

	/**
	 * Stays -1 unless the JSON constructor reads the "id" key. Neither the default constructor nor
	 * Batalla_FMS assigns it.
	 */
	public int id = -1;
	/**
	 * Key that batallaFMS_Original uses to fetch the battle, so every tournament- or
	 * edition-dependent method depends on it being set.
	 */
	public int id_batalla_fms = 0;
	/**
	 * Read from JSON. Batalla_FMS sets it to -1.
	 */
	public int idUsuario = 0;

	//Si simplemente se añadio la batalla sin tener valoraciones
	public boolean insertadoDirectamente = false;

	/**MC1**/
	public Artista ganador = new Artista();
	/**MC2**/
	public Artista perdedor = new Artista();

	/**
	 * Totals for winner and loser. They are loaded from JSON, copied from a battle, or recomputed
	 * from the six categories by sumarPuntosTotal. replica() compares their difference.
	 */
	public float puntosMC1 = 0;
	public float puntosMC2 = 0;

	/**
	 * Per-category scores, numbered 1 to 6 in field order: easy, hard, tematicas, personajes,
	 * sangre, deluxe. With ronda 0 as the total, that is the mapping used by puntosRonda,
	 * evolucionRonda and puntosPosibles.
	 */
	public float easyMC1 = 0;
	public float easyMC2 = 0;
	public float hardMC1 = 0;
	public float hardMC2 = 0;
	public float tematicasMC1 = 0;
	public float tematicasMC2 = 0;
	public float personajesMC1 = 0;
	public float personajesMC2 = 0;
	public float sangreMC1 = 0;
	public float sangreMC2 = 0;
	public float deluxeMC1 = 0;
	public float deluxeMC2 = 0;
	
	/**
	 * Per-round detail records. Neither constructor nor Batalla_FMS fills this list, so it is
	 * empty until other code adds to it. puntosHabilidadExtra, numeroDeX and nombreRonda read it,
	 * and nombreRonda relies on its order.
	 */
	public ArrayList<ValoracionBatalla_Ronda> rondas = new ArrayList<ValoracionBatalla_Ronda>();
	
	public int replica = -1; //0 que no, 1 que si, -1 criterio normal
	/**
	 * Only Batalla_FMS sets this, copying it from the battle.
	 */
	public boolean publico = false;

	/**
	 * Tallies of the four results. total_valoraciones adds them, and each pct_ method divides one
	 * of them by that sum.
	 */
	public int res3_0 = 0;
	public int res2_1 = 0;
	public int res1_2 = 0;
	public int res0_3 = 0;
	
	/**
	 * Single-category result returned by mejorRonda and peorRonda: the category label, the points
	 * scored and the maximum points available. The no-argument form, with an empty name and zeros,
	 * is what those methods return when no category qualifies.
	 */
	public static class RondaSuelta {			
		public String nombre ="";
		public float puntos = 0;
		public float puntos_posibles = 0;
		
		public RondaSuelta() {}
		public RondaSuelta(String nombre, float puntos, float puntos_posibles) {
			this.nombre = nombre;
			this.puntos = puntos;
			this.puntos_posibles = puntos_posibles;
		}
	}
	
	/**
	 * Resets the same values the field initializers already give. id is left at -1.
	 */
	public ValoracionBatalla(){id_batalla_fms = 0;idUsuario = 0; insertadoDirectamente = false;ganador = new Artista();perdedor = new Artista();puntosMC1 = 0;puntosMC2 = 0;easyMC1 = 0;easyMC2 = 0;hardMC1 = 0;hardMC2 = 0;tematicasMC1 = 0;tematicasMC2 = 0;personajesMC1 = 0;personajesMC2 = 0;sangreMC1 = 0;sangreMC2 = 0;deluxeMC1 = 0;deluxeMC2 = 0;rondas = new ArrayList<ValoracionBatalla_Ronda>();replica = -1;publico = false;res3_0 = 0;res2_1 = 0;res1_2 = 0;res0_3 = 0;}
	
	
	/**
	 * Reads the score keys, which carry the Ganador/Perdedor suffixes, into the MC1/MC2 fields,
	 * and resolves winner and loser from their ids through conseguir_artistas. replica, publico,
	 * the result tallies and rondas are not read and keep their defaults. If a read throws, the
	 * fields assigned before it keep their new values and the rest keep their initial ones.
	 */
	public ValoracionBatalla(JSONObject valoracion){
		
		try{

			id = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracion, "id");
			id_batalla_fms = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracion, "idBatallaFMS");
			idUsuario = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracion,"idUsuario");
			
			ganador = FuncionesAuxiliares.conseguir_artistas(FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracion,"ganadorId"));
			perdedor = FuncionesAuxiliares.conseguir_artistas(FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracion,"perdedorId"));
			
			// Only the integer 1 means true; any other value, including 0, gives false.
			insertadoDirectamente = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracion, "insertadoDirectamente")==1?true:false;
			
			puntosMC1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "puntosGanador");
			puntosMC2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "puntosPerdedor");
			
			easyMC1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "easyGanador");
			easyMC2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "easyPerdedor");
			hardMC1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "hardGanador");
			hardMC2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "hardPerdedor");
			tematicasMC1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "tematicasGanador");
			tematicasMC2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "tematicasPerdedor");
			personajesMC1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "personajesGanador");
			personajesMC2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "personajesPerdedor");
			sangreMC1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "sangreGanador");
			sangreMC2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "sangrePerdedor");
			deluxeMC1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "deluxeGanador");
			deluxeMC2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Float_JSON(valoracion, "deluxePerdedor");
		
					
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Overwrites this instance with the data of an FMS_Batalla. The winner and loser references
	 * are shared with the battle, not copied. Category scores come from the battle's own
	 * valoracionBatalla.
	 */
	public void Batalla_FMS(FMS_Batalla batalla){
		
		try{
			
			id_batalla_fms = batalla.idBatalla_FMS;
			// -1 together with insertadoDirectamente = true marks a scoring that comes from the
			// battle itself and not from a user.
			idUsuario = -1;
			insertadoDirectamente = true;
			
			ganador = batalla.ganador;
			perdedor = batalla.perdedor;

			puntosMC1 = batalla.puntos_ganador;
			puntosMC2 = batalla.puntos_perdidos;
			
			// Storing 1 or 0, never -1, makes replica() return the battle's own flag and skip the
			// point-gap rule.
			replica = batalla.replica?1:0;
			publico = batalla.publico;
			
			res3_0 = batalla.res3_0;
			res2_1 = batalla.res2_1;
			res1_2 = batalla.res1_2;
			res0_3 = batalla.res0_3;
			
			// If the battle's valoracionBatalla is null, this line throws. The exception is
			// caught, and every field assigned above keeps its copied value while the categories
			// keep their old ones.
			easyMC1 = batalla.valoracionBatalla.easyMC1;
			easyMC2 = batalla.valoracionBatalla.easyMC2;
			hardMC1 = batalla.valoracionBatalla.hardMC1;
			hardMC2 = batalla.valoracionBatalla.hardMC2;
			tematicasMC1 = batalla.valoracionBatalla.tematicasMC1;
			tematicasMC2 = batalla.valoracionBatalla.tematicasMC2;
			personajesMC1 = batalla.valoracionBatalla.personajesMC1;
			personajesMC2 = batalla.valoracionBatalla.personajesMC2;
			sangreMC1 = batalla.valoracionBatalla.sangreMC1;
			sangreMC2 = batalla.valoracionBatalla.sangreMC2;
			deluxeMC1 = batalla.valoracionBatalla.deluxeMC1;
			deluxeMC2 = batalla.valoracionBatalla.deluxeMC2;

		
					
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches the battle by id_batalla_fms on each call; nothing is cached, so one method call may
	 * trigger several lookups. If the lookup throws, a new FMS_Batalla() is returned so that
	 * callers can still read torneo_fms and ronda.
	 */
	public FMS_Batalla batallaFMS_Original() {
		try{
			return FuncionesAuxiliares.conseguir_batallas_fms(id_batalla_fms);	
		}catch(Exception e){
			e.printStackTrace();
		}
		return new FMS_Batalla();
	}

	/**
	 * True only when the twelve category scores add up to more than zero. It is false when all of
	 * them are zero, for example on a fresh instance.
	 */
	public boolean mostrar_zonas(){
		
		try{
			
			if(easyMC1+easyMC2+hardMC1+hardMC2+
					tematicasMC1+tematicasMC2+
					personajesMC1+personajesMC2+
					sangreMC1+sangreMC2+deluxeMC1+deluxeMC2>0)
				return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Decides whether the battle goes to a replica. A stored replica of 0 or 1 wins. Otherwise it
	 * uses the tournament gap rule and returns true when puntosMC1 - puntosMC2 is within the
	 * allowed gap. For example, in tournament round 3 a score of 120.5 to 118 gives a gap of 2.5 >
	 * 2, so the result is false. Any exception gives false.
	 */
	public boolean replica() {
		
		try{
			
			// The battle is fetched before the override checks, so the lookup happens even when
			// replica is 0 or 1.
			FMS_Batalla batalla = batallaFMS_Original();

			if(replica==0)
				return false;
			
			if(replica==1)
				return true;
			
			// Allowed gaps by tournament round: round 4 allows 1, round 3 allows 2, round 2 allows
			// 4 and round 1 allows 5. A tournament round outside 1 to 4 falls through to the
			// general gap of 5.
			if(batalla.torneo_fms){
				
				if(batalla.ronda==4) {
					return puntosMC1-puntosMC2<=1;
				}else if(batalla.ronda==3) {
					return puntosMC1-puntosMC2<=2;
				}else if(batalla.ronda==2) {
					return puntosMC1-puntosMC2<=4;
				}else if(batalla.ronda==1) {
					return puntosMC1-puntosMC2<=5;
				}
				
			}			
			
			return puntosMC1-puntosMC2<=5;
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Returns the same gap thresholds replica() uses (1, 2, 4 or 5 by tournament round, else 5),
	 * so that evolucionGeneral applies the same rule to running totals.
	 */
	public int puntos_minimos_replica() {
		
		try{
			
			FMS_Batalla batalla = batallaFMS_Original();

			if(batalla.torneo_fms){
				
				if(batalla.ronda==4) {
					return 1;
				}else if(batalla.ronda==3) {
					return 2;
				}else if(batalla.ronda==2) {
					return 4;
				}else if(batalla.ronda==1) {
					return 5;
				}
				
			}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 5;
	}

	/**
	 * Compares one category (1 to 6) on its own and names whoever leads, with the lead formatted
	 * by SoloUnDecimal. A category number outside 1 to 6 leaves both scores at 0 and yields
	 * "EMPATE".
	 */
	public String evolucionRonda(int ronda) {
		
		try{
			
			float puntos1 = 0, puntos2 = 0;
			if(ronda==1) {puntos1 = easyMC1;puntos2 = easyMC2;}
			if(ronda==2) {puntos1 = hardMC1;puntos2 = hardMC2;}
			if(ronda==3) {puntos1 = tematicasMC1;puntos2 = tematicasMC2;}
			if(ronda==4) {puntos1 = personajesMC1;puntos2 = personajesMC2;}
			if(ronda==5) {puntos1 = sangreMC1;puntos2 = sangreMC2;}
			if(ronda==6) {puntos1 = deluxeMC1;puntos2 = deluxeMC2;}
		
			if(puntos1>puntos2) return ganador.nombre_artistico+"\n(+"+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos1-puntos2 ) +"pts)";
			else if(puntos1<puntos2) return perdedor.nombre_artistico+"\n(+"+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos2-puntos1)+"pts)";
			else return "EMPATE";	
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * Adds the categories 1 up to the given number and reports the running result. A winner or
	 * loser is named only when the lead is strictly larger than puntos_minimos_replica().
	 * Otherwise the text starts with "REPLICA" and names the leader in brackets, or has no name on
	 * an exact tie.
	 */
	public String evolucionGeneral(int ronda) {
		
		try{
		
			float puntos1 = 0, puntos2 = 0;
			if(ronda>=1) {puntos1 += easyMC1;puntos2 += easyMC2;}
			if(ronda>=2) {puntos1 += hardMC1;puntos2 += hardMC2;}
			if(ronda>=3) {puntos1 += tematicasMC1;puntos2 += tematicasMC2;}
			if(ronda>=4) {puntos1 += personajesMC1;puntos2 += personajesMC2;}
			if(ronda>=5) {puntos1 += sangreMC1;puntos2 += sangreMC2;}
			if(ronda>=6) {puntos1 += deluxeMC1;puntos2 += deluxeMC2;}
			
			// Example for a non-tournament battle with a threshold of 5: after category 2, easy
			// 20/18 and hard 22/19 give 42 to 37. Then 42 - 5 > 37 is false and 42 < 37 - 5 is
			// false, so the result is "REPLICA" with the winner +5. A lead of exactly the
			// threshold still counts as a replica.
			if(puntos1-puntos_minimos_replica()>puntos2) return ganador.nombre_artistico+"\n(+"+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos1-puntos2 ) +"pts)";
			else if(puntos1<puntos2-puntos_minimos_replica()) return perdedor.nombre_artistico+"\n(+"+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos2-puntos1)+"pts)";
			else if(puntos1>puntos2) return "REPLICA\n("+ganador.nombre_artistico+"+ "+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos1-puntos2 ) +"pts)";
			else if(puntos1<puntos2) return "REPLICA\n("+perdedor.nombre_artistico+"+ "+FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(puntos2-puntos1)+"pts)";
			else return "REPLICA";
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * Returns one artist's score for a category, where 0 is the total and 1 to 6 are the
	 * categories. Artists are matched by id against the winner only; any other artist, even one
	 * that is neither fighter, gets the MC2 values. A category number out of range gives 0.
	 */
	public float puntosRonda(Artista artista, int ronda){
		
		try{
			
			if(artista.getIdArtista()==ganador.getIdArtista()) {
				if(ronda==0) return puntosMC1;
				if(ronda==1) return easyMC1;
				if(ronda==2) return hardMC1;
				if(ronda==3) return tematicasMC1;
				if(ronda==4) return personajesMC1;
				if(ronda==5) return sangreMC1;
				if(ronda==6) return deluxeMC1;	
			}else {
				if(ronda==0) return puntosMC2;
				if(ronda==1) return easyMC2;
				if(ronda==2) return hardMC2;
				if(ronda==3) return tematicasMC2;
				if(ronda==4) return personajesMC2;
				if(ronda==5) return sangreMC2;
				if(ronda==6) return deluxeMC2;	
			}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0f;
		
	}
	
	/**
	 * Adds one skill column across every detail record in rondas for the matching artist. Column 1
	 * is skills, 2 is flow, 3 is escena and 4 is extra. An artist matching neither fighter, or a
	 * column outside 1 to 4, gives 0.
	 */
	public float puntosHabilidadExtra(Artista artista, int ronda){
		
		try{
			
			int puntos = 0;

			for(ValoracionBatalla_Ronda vb: rondas) {
				if(artista.getIdArtista()==ganador.getIdArtista()) {
					if(ronda==1) puntos += vb.skills_mc1;
					if(ronda==2) puntos += vb.flow_mc1;
					if(ronda==3) puntos += vb.escena_mc1;
					if(ronda==4) puntos += vb.extra_mc1;
				}
				if(artista.getIdArtista()==perdedor.getIdArtista()) {
					if(ronda==1) puntos += vb.skills_mc2;
					if(ronda==2) puntos += vb.flow_mc2;
					if(ronda==3) puntos += vb.escena_mc2;
					if(ronda==4) puntos += vb.extra_mc2;
				}
			}
			
			return puntos;
			
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Rebuilds both totals from the six categories, replacing whatever was loaded or copied. Call
	 * it after changing category scores, or replica() will compare stale totals.
	 */
	public void sumarPuntosTotal() {
		
		try{
			
			puntosMC1 = easyMC1+hardMC1+tematicasMC1+personajesMC1+sangreMC1+deluxeMC1;
			puntosMC2=  easyMC2+hardMC2+tematicasMC2+personajesMC2+sangreMC2+deluxeMC2;		

			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Short category labels. The first entry is always an empty placeholder. For a non-tournament
	 * battle, entries 1 to 6 then line up with category numbers 1 to 6. Tournament rounds list
	 * only the categories they play, so their positions do not line up. An unknown tournament
	 * round yields just the placeholder.
	 */
	public ArrayList<String> rondasBatalla() {
		
		try{
			FMS_Batalla batalla = batallaFMS_Original();

			ArrayList<String> nombres = new ArrayList<String>();
			// The placeholder keeps list index equal to the category number in the six-entry case.
			nombres.add("");
			
			if(batalla.torneo_fms) {
				if(batalla.ronda==1) {
					nombres.add("Easy");
					nombres.add("Hard");
					nombres.add("Tematicas");
					nombres.add("Random");
					nombres.add("Sangre");
					nombres.add("Deluxe");
				}
				if(batalla.ronda==2) {
					nombres.add("Hard");
					nombres.add("Xtreme");
					nombres.add("Sangre");
					nombres.add("Deluxe");
				}
				if(batalla.ronda==3) {
					nombres.add("Hard");
					nombres.add("Random");
					nombres.add("Sangre");
				}
				if(batalla.ronda==4) {
					nombres.add("Easy");
					nombres.add("Tematicas");
					nombres.add("Deluxe");
				}
			}else{
				nombres.add("Easy");nombres.add("Hard");
				nombres.add("Tematicas");
				
				// The same edition-year cut-off of 2020 changes the fourth category's label here
				// and its maximum points in puntosPosibles.
				if(batalla.jornadaFMS.edicion_fms.año>=2020){
					nombres.add("Random");
				}else{
					nombres.add("Personajes");
				}
				
				nombres.add("Sangre");
				nombres.add("Deluxe");
			}
			return nombres;
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<String>();
	}

	/**
	 * Same structure and placeholder as rondasBatalla but with longer labels. mejorRonda and
	 * peorRonda take their names from this list.
	 */
	public ArrayList<String> rondasBatalla_NombreEntero() {
		
		try{
			FMS_Batalla batalla = batallaFMS_Original();
			ArrayList<String> nombres = new ArrayList<String>();
			nombres.add("");

			if(batalla.torneo_fms) {
				if(batalla.ronda==1) {
					nombres.add("Easy Mode");
					nombres.add("Hard Mode");
					nombres.add("Tematicas");
					nombres.add("Random Mode");
					nombres.add("Sangre");
					nombres.add("Deluxe");
				}
				if(batalla.ronda==2) {
					nombres.add("Hard Mode");
					nombres.add("Xtreme Mode");
					nombres.add("Sangre");
					nombres.add("Deluxe");
				}
				if(batalla.ronda==3) {
					nombres.add("Hard Mode");
					nombres.add("Random Mode");
					nombres.add("Sangre");
				}
				if(batalla.ronda==4) {
					nombres.add("Easy Mode");
					nombres.add("Tematicas");
					nombres.add("Deluxe");
				}
			}else{
				nombres.add("Easy Mode");nombres.add("Hard Mode");
				nombres.add("Tematicas");
				
				if(batalla.jornadaFMS.edicion_fms.año>=2020){
					nombres.add("Random Mode");
				}else{
					nombres.add("Personajes");
				}
				
				nombres.add("Sangre");
				nombres.add("Deluxe");
			}
			return nombres;
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<String>();
	}
	
	/**
	 * Labels at the level of the detail records: no placeholder, and tematicas and sangre split
	 * into two entries each. For example, a non-tournament battle gives 8 entries. nombreRonda
	 * indexes this list by position in rondas.
	 */
	public ArrayList<String> rondasBatallaAvanzada() {
		

		try{
			FMS_Batalla batalla = batallaFMS_Original();

			ArrayList<String> nombres = new ArrayList<String>();
			if(batalla.torneo_fms) {
				if(batalla.ronda==1) {
					nombres.add("Easy");
					nombres.add("Hard");
					nombres.add("Tematica 1");
					nombres.add("Tematica 2");
					nombres.add("Random");
					nombres.add("Sangre 1");
					nombres.add("Sangre 2");
					nombres.add("Deluxe");
				}
				if(batalla.ronda==2) {
					nombres.add("Hard");
					nombres.add("Xtreme");
					nombres.add("Sangre 1");
					nombres.add("Sangre 2");
					nombres.add("Deluxe");
				}
				if(batalla.ronda==3) {
					nombres.add("Hard");
					nombres.add("Random");
					nombres.add("Sangre 1");
					nombres.add("Sangre 2");
				}
				if(batalla.ronda==4) {
					nombres.add("Easy");
					nombres.add("Tematica 1");
					nombres.add("Tematica 2");
					nombres.add("Deluxe");
				}
			}else{
				nombres.add("Easy");nombres.add("Hard");
				nombres.add("Tematica 1");
				nombres.add("Tematica 2");
				
				if(batalla.jornadaFMS.edicion_fms.año>=2020){
					nombres.add("Random");
				}else{
					nombres.add("Personajes");
				}
				
				nombres.add("Sangre 1");
				nombres.add("Sangre 2");
				nombres.add("Deluxe");
			}
			return nombres;
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<String>();
	}
	
	/**
	 * Finds the record in rondas with the same id_votacion_ronda and returns the label at that
	 * same position in rondasBatallaAvanzada. The match depends on rondas being in the same order
	 * as those labels. If no id matches, or the position is past the end of the labels, the result
	 * is "". It also prints a trace line to standard output.
	 */
	public String nombreRonda(ValoracionBatalla_Ronda valoracion) {
		
		try{
			
			System.out.println("ValoracionBatalla_nombreRonda");
			
			for(int i = 0; i<rondas.size();i++){				
				if(rondas.get(i).id_votacion_ronda==valoracion.id_votacion_ronda) {
					return rondasBatallaAvanzada().get(i);
				}
			}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return "";
		
	}

	/**
	 * Winner's category scores in playing order, with no placeholder. The number of entries
	 * depends on the tournament round: 6, 4, 3 or 3. For a non-tournament battle all six are
	 * listed.
	 */
	public ArrayList<Float> puntosRondaGanador() {

		try{
			FMS_Batalla batalla = batallaFMS_Original();

			ArrayList<Float> puntos = new ArrayList<Float>();

			if(batalla.torneo_fms) {
				if(batalla.ronda==1) {
					puntos.add(easyMC1);
					puntos.add(hardMC1);
					puntos.add(tematicasMC1);
					puntos.add(personajesMC1);
					puntos.add(sangreMC1);
					puntos.add(deluxeMC1);
				}
				if(batalla.ronda==2) {
					puntos.add(easyMC1);
					puntos.add(hardMC1);
					puntos.add(sangreMC1);
					puntos.add(deluxeMC1);
				}
				if(batalla.ronda==3) {
					puntos.add(hardMC1);
					puntos.add(personajesMC1);
					puntos.add(sangreMC1);
				}
				if(batalla.ronda==4) {
					puntos.add(easyMC1);
					puntos.add(tematicasMC1);
					puntos.add(deluxeMC1);
				}
			}else{
				puntos.add(easyMC1);puntos.add(hardMC1);
				puntos.add(tematicasMC1);
				puntos.add(personajesMC1);
				puntos.add(sangreMC1);
				puntos.add(deluxeMC1);
			}
			return puntos;
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<Float>();
	
	}
	
	/**
	 * Same selection and order as puntosRondaGanador, taken from the loser's MC2 fields.
	 */
	public ArrayList<Float> puntosRondaPerdedor() {

		try{
			FMS_Batalla batalla = batallaFMS_Original();

			ArrayList<Float> puntos = new ArrayList<Float>();

			if(batalla.torneo_fms) {
				if(batalla.ronda==1) {
					puntos.add(easyMC2);
					puntos.add(hardMC2);
					puntos.add(tematicasMC2);
					puntos.add(personajesMC2);
					puntos.add(sangreMC2);
					puntos.add(deluxeMC2);
				}
				if(batalla.ronda==2) {
					puntos.add(easyMC2);
					puntos.add(hardMC2);
					puntos.add(sangreMC2);
					puntos.add(deluxeMC2);
				}
				if(batalla.ronda==3) {
					puntos.add(hardMC2);
					puntos.add(personajesMC2);
					puntos.add(sangreMC2);
				}
				if(batalla.ronda==4) {
					puntos.add(easyMC2);
					puntos.add(tematicasMC2);
					puntos.add(deluxeMC2);
				}
			}else{
				puntos.add(easyMC2);puntos.add(hardMC2);
				puntos.add(tematicasMC2);
				puntos.add(personajesMC2);
				puntos.add(sangreMC2);
				puntos.add(deluxeMC2);
			}
			return puntos;
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<Float>();
	
	}
	
	/**
	 * Running totals of the winner's scores, in the same selection and order as
	 * puntosRondaGanador. Each entry is the sum so far, so the last entry equals the sum of the
	 * listed categories.
	 */
	public ArrayList<Float> puntosEvolucionGanador() {
		
		try{
			FMS_Batalla batalla = batallaFMS_Original();

			ArrayList<Float> puntos = new ArrayList<Float>();
			
			float puntosAcumulados = 0;

			if(batalla.torneo_fms) {
				if(batalla.ronda==1) {
					// The compound assignment updates the accumulator and adds its new value. For
					// example, easy 20 and hard 22 give [20, 42, ...].
					puntos.add(puntosAcumulados += easyMC1);
					puntos.add(puntosAcumulados += hardMC1);
					puntos.add(puntosAcumulados += tematicasMC1);
					puntos.add(puntosAcumulados += personajesMC1);
					puntos.add(puntosAcumulados += sangreMC1);
					puntos.add(puntosAcumulados += deluxeMC1);
				}				
				if(batalla.ronda==2) {
					puntos.add(puntosAcumulados += easyMC1);
					puntos.add(puntosAcumulados += hardMC1);
					puntos.add(puntosAcumulados += sangreMC1);
					puntos.add(puntosAcumulados += deluxeMC1);
				}
				if(batalla.ronda==3) {
					puntos.add(puntosAcumulados += hardMC1);
					puntos.add(puntosAcumulados += personajesMC1);
					puntos.add(puntosAcumulados += sangreMC1);
				}
				if(batalla.ronda==4) {
					puntos.add(puntosAcumulados += easyMC1);
					puntos.add(puntosAcumulados += tematicasMC1);
					puntos.add(puntosAcumulados += deluxeMC1);
				}
			}else{
				puntos.add(puntosAcumulados += easyMC1);
				puntos.add(puntosAcumulados += hardMC1);
				puntos.add(puntosAcumulados += tematicasMC1);
				puntos.add(puntosAcumulados += personajesMC1);
				puntos.add(puntosAcumulados += sangreMC1);
				puntos.add(puntosAcumulados += deluxeMC1);
			}
			return puntos;
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<Float>();
	}
	
	/**
	 * Loser's counterpart of puntosEvolucionGanador, built from the MC2 fields.
	 */
	public ArrayList<Float> puntosEvolucionPerdedor() {
		
		try{
			FMS_Batalla batalla = batallaFMS_Original();

			ArrayList<Float> puntos = new ArrayList<Float>();
			
			float puntosAcumulados = 0;

			if(batalla.torneo_fms) {
				if(batalla.ronda==1) {
					puntos.add(puntosAcumulados += easyMC2);
					puntos.add(puntosAcumulados += hardMC2);
					puntos.add(puntosAcumulados += tematicasMC2);
					puntos.add(puntosAcumulados += personajesMC2);
					puntos.add(puntosAcumulados += sangreMC2);
					puntos.add(puntosAcumulados += deluxeMC2);
				}				
				if(batalla.ronda==2) {
					puntos.add(puntosAcumulados += easyMC2);
					puntos.add(puntosAcumulados += hardMC2);
					puntos.add(puntosAcumulados += sangreMC2);
					puntos.add(puntosAcumulados += deluxeMC2);
				}
				if(batalla.ronda==3) {
					puntos.add(puntosAcumulados += hardMC2);
					puntos.add(puntosAcumulados += personajesMC2);
					puntos.add(puntosAcumulados += sangreMC2);
				}
				if(batalla.ronda==4) {
					puntos.add(puntosAcumulados += easyMC2);
					puntos.add(puntosAcumulados += tematicasMC2);
					puntos.add(puntosAcumulados += deluxeMC2);
				}
			}else{
				puntos.add(puntosAcumulados += easyMC2);
				puntos.add(puntosAcumulados += hardMC2);
				puntos.add(puntosAcumulados += tematicasMC2);
				puntos.add(puntosAcumulados += personajesMC2);
				puntos.add(puntosAcumulados += sangreMC2);
				puntos.add(puntosAcumulados += deluxeMC2);
			}
			return puntos;
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<Float>();
	}

	/**
	 * Picks the category with the highest share of its possible points (score / puntosPosibles).
	 * Categories worth 0 possible points are skipped. Ties keep the earlier category because the
	 * comparisons are strict. Each puntosPosibles call fetches the battle again.
	 */
	public RondaSuelta mejorRonda(Artista artista) {
		
		RondaSuelta resultado = new RondaSuelta();
		
		try{
			
			ArrayList<String> rondas_nombre = rondasBatalla_NombreEntero();
			// En torneo los nombres van por posición: se abre un hueco en cada categoría que no se juega, así get(k) nombra la categoría k
			for(int k = 1; k<=6; k++) if(puntosPosibles(k)==0) rondas_nombre.add(k, "");
			
			// Trace for tournament round 2, where categories 3 and 4 are not played: the names
			// ["", Hard Mode, Xtreme Mode, Sangre, Deluxe] become ["", Hard Mode, Xtreme Mode, "",
			// "", Sangre, Deluxe], so get(5) is Sangre and get(6) is Deluxe.
			if(artista.getIdArtista()==ganador.getIdArtista()) {
				
				float mejor = 0;
				
				float posibles = puntosPosibles(1);
				
				// Requiring a share above 0 means a category with 0 points never becomes the best.
				// If every score is 0, the empty RondaSuelta is returned.
				if(posibles>0 && easyMC1/posibles>0) {
					resultado = new RondaSuelta(rondas_nombre.get(1), easyMC1, posibles);
					mejor = easyMC1/posibles;
				}
				
				posibles = puntosPosibles(2);
				if(posibles>0 && hardMC1/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(2), hardMC1, posibles);
					mejor = hardMC1/posibles;
				}

				posibles = puntosPosibles(3);
				if(posibles>0 && tematicasMC1/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(3), tematicasMC1, posibles);
					mejor = tematicasMC1/posibles;
				}

				posibles = puntosPosibles(4);
				if(posibles>0 && personajesMC1/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(4), personajesMC1, posibles);
					mejor = personajesMC1/posibles;
				}

				posibles = puntosPosibles(5);
				if(posibles>0 && sangreMC1/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(5), sangreMC1, posibles);
					mejor = sangreMC1/posibles;
				}

				posibles = puntosPosibles(6);
				if(posibles>0 && deluxeMC1/posibles>mejor) {
					// Deluxe is compared last, so the running best is not needed after it.
					resultado = new RondaSuelta(rondas_nombre.get(6), deluxeMC1, posibles);
				}

			}else {

				float mejor = 0;
				
				float posibles = puntosPosibles(1);
				
				if(posibles>0 && easyMC2/posibles>0) {
					resultado = new RondaSuelta(rondas_nombre.get(1), easyMC2, posibles);
					mejor = easyMC2/posibles;
				}
				
				posibles = puntosPosibles(2);
				if(posibles>0 && hardMC2/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(2), hardMC2, posibles);
					mejor = hardMC2/posibles;
				}

				posibles = puntosPosibles(3);
				if(posibles>0 && tematicasMC2/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(3), tematicasMC2, posibles);
					mejor = tematicasMC2/posibles;
				}

				posibles = puntosPosibles(4);
				if(posibles>0 && personajesMC2/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(4), personajesMC2, posibles);
					mejor = personajesMC2/posibles;
				}

				posibles = puntosPosibles(5);
				if(posibles>0 && sangreMC2/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(5), sangreMC2, posibles);
					mejor = sangreMC2/posibles;
				}

				posibles = puntosPosibles(6);
				if(posibles>0 && deluxeMC2/posibles>mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(6), deluxeMC2, posibles);
				}

			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return resultado;
	}

	/**
	 * Picks the category with the lowest share of its possible points, skipping categories worth 0
	 * possible points. Ties keep the earlier category. Unlike mejorRonda, a share of 0 can be
	 * chosen.
	 */
	public RondaSuelta peorRonda(Artista artista) {
		
		RondaSuelta resultado = new RondaSuelta();
		
		try{
			
			ArrayList<String> rondas_nombre = rondasBatalla_NombreEntero();
			// En torneo los nombres van por posición: se abre un hueco en cada categoría que no se juega, así get(k) nombra la categoría k
			for(int k = 1; k<=6; k++) if(puntosPosibles(k)==0) rondas_nombre.add(k, "");
			
			if(artista.getIdArtista()==ganador.getIdArtista()) {
				
				// Start value far above any real share, so the first playable category always sets
				// the result.
				float mejor = 10000;
				
				float posibles = puntosPosibles(1);
				
				if(posibles>0 && easyMC1/posibles<10000) {
					resultado = new RondaSuelta(rondas_nombre.get(1), easyMC1, posibles);
					mejor = easyMC1/posibles;
				}
				
				posibles = puntosPosibles(2);
				if(posibles>0 && hardMC1/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(2), hardMC1, posibles);
					mejor = hardMC1/posibles;
				}

				posibles = puntosPosibles(3);
				if(posibles>0 && tematicasMC1/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(3), tematicasMC1, posibles);
					mejor = tematicasMC1/posibles;
				}

				posibles = puntosPosibles(4);
				if(posibles>0 && personajesMC1/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(4), personajesMC1, posibles);
					mejor = personajesMC1/posibles;
				}

				posibles = puntosPosibles(5);
				if(posibles>0 && sangreMC1/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(5), sangreMC1, posibles);
					mejor = sangreMC1/posibles;
				}

				posibles = puntosPosibles(6);
				if(posibles>0 && deluxeMC1/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(6), deluxeMC1, posibles);
				}

			}else {

				float mejor = 10000;
				
				float posibles = puntosPosibles(1);
				
				if(posibles>0 && easyMC2/posibles<10000) {
					resultado = new RondaSuelta(rondas_nombre.get(1), easyMC2, posibles);
					mejor = easyMC2/posibles;
				}
				
				posibles = puntosPosibles(2);
				if(posibles>0 && hardMC2/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(2), hardMC2, posibles);
					mejor = hardMC2/posibles;
				}

				posibles = puntosPosibles(3);
				if(posibles>0 && tematicasMC2/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(3), tematicasMC2, posibles);
					mejor = tematicasMC2/posibles;
				}

				posibles = puntosPosibles(4);
				if(posibles>0 && personajesMC2/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(4), personajesMC2, posibles);
					mejor = personajesMC2/posibles;
				}

				posibles = puntosPosibles(5);
				if(posibles>0 && sangreMC2/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(5), sangreMC2, posibles);
					mejor = sangreMC2/posibles;
				}

				posibles = puntosPosibles(6);
				if(posibles>0 && deluxeMC2/posibles<mejor) {
					resultado = new RondaSuelta(rondas_nombre.get(6), deluxeMC2, posibles);
				}

			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return resultado;
	}
	
	/**
	 * Maximum points for a category. Tournament rounds first exclude their unplayed categories by
	 * returning 0. Round 1 excludes none. A category number outside 1 to 6, or an exception, also
	 * gives 0.
	 */
	public float puntosPosibles(int ronda) {
		
		try{
		
			FMS_Batalla batalla = batallaFMS_Original();
			
			if(batalla.torneo_fms) {
				
				if(batalla.ronda==2) {
					if(ronda==3) return 0;
					if(ronda==4) return 0;
				}
				
				if(batalla.ronda==3) {
					if(ronda==1) return 0;
					if(ronda==3) return 0;
					if(ronda==6) return 0;
				}
				
				if(batalla.ronda==4) {
					if(ronda==2) return 0;
					if(ronda==4) return 0;
					if(ronda==5) return 0;
				}
								
			}
			
			// For a non-tournament battle the six maxima add up to 30 + 30 + 44 + 38 + 60 + 50 =
			// 252 from the 2020 edition on, or 244 before it.
			if(ronda==1) 
				return 30;
			if(ronda==2) 
				return 30;
			if(ronda==3) 
				return 44;
			// This branch calls batallaFMS_Original a second time to read the edition year.
			if(ronda==4) 
				if(batallaFMS_Original().jornadaFMS.edicion_fms.año>=2020) return 38;
				else return 30;
			if(ronda==5) 
				return 60;
			if(ronda==6) 
				return 50;
		
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Counts how many entries in the artist's patrones lists, across every detail record, equal X
	 * exactly. Artists are matched by id against the winner only; any other artist is counted in
	 * the mc2 lists.
	 */
	public int numeroDeX(Artista artista, float X) {
		
		int total_X = 0;
		
		try{
		
			for(ValoracionBatalla_Ronda ronda: rondas) {
				
				if(ganador.getIdArtista()==artista.getIdArtista()) {
					
					for(int i = 0; i< ronda.patrones_mc1.size();i++) {
						// This is an exact float comparison, so X must be a value stored exactly;
						// for example, 0.5 matches a stored 0.5.
						if(ronda.patrones_mc1.get(i).floatValue()==X)
							total_X++;
					}				
				}else {
					
					for(int i = 0; i< ronda.patrones_mc2.size();i++) {
						if(ronda.patrones_mc2.get(i).floatValue()==X)
							total_X++;
					}		
				}
				
			}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return total_X;
	}
	
	/**
	 * Sum of the four result tallies. It is the shared denominator for the pct_ methods.
	 */
	public int total_valoraciones() {
		
		try{
			
			return res3_0+res2_1+res1_2+res0_3;
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Integer percentage, truncated by integer division. For example, tallies of 1, 1, 1, 0 give
	 * 33 for each of the first three, so the four percentages can add up to less than 100. If the
	 * total is 0, the result is 0.
	 */
	public int pct_res3_0() {
		
		try{
			
			if(total_valoraciones()>0)
				return res3_0*100/total_valoraciones();
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}

	/**
	 * Same truncating percentage as pct_res3_0, for the 2-1 tally.
	 */
	public int pct_res2_1() {
		
		try{
			
			if(total_valoraciones()>0)
				return res2_1*100/total_valoraciones();
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}
			
	/**
	 * Same truncating percentage as pct_res3_0, for the 0-3 tally.
	 */
	public int pct_res0_3() {
		
		try{
			
			if(total_valoraciones()>0)
				return res0_3*100/total_valoraciones();
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}

	/**
	 * Same truncating percentage as pct_res3_0, for the 1-2 tally.
	 */
	public int pct_res1_2() {
		
		try{
			
			if(total_valoraciones()>0)
				return res1_2*100/total_valoraciones();
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}
}
