package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.bussinessLogic.Calendario;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares;
import com.talrorel.barrasplus.dataAccess._cargando.DataAccess_ComprobarVersion;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import servidor.Servidor;

/** dataAccess: the domain's load and links, the data helpers' formats, and the version file's rules. */
public class ReglasDatosTest extends Base {

    static String dia(Date fecha) {
        return new SimpleDateFormat("yyyy-MM-dd").format(fecha);
    }

    @Test
    public void cargaDelDominio_enlazaPorIdYRecargaSinDuplicar() {
        new DataAccess();
        assertEquals(Arrays.asList(8, 4, 6, 2, 2, 9, 18), Arrays.asList(DataAccess.artistas.size(), DataAccess.paises.size(),
                DataAccess.ubicaciones.size(), DataAccess._competicioneFMS.size(), DataAccess.ediciones_fms.size(),
                DataAccess.jornadaFMS.size(), DataAccess.batallas_fms.size()));
        // The artist links to México by id before the countries file names it.
        Artista lirica = FuncionesAuxiliares.conseguir_artistas(3);
        assertEquals("México", lirica.nacionalidad.nombre);
        FMS_Batalla b3 = FuncionesAuxiliares.conseguir_batallas_fms(3);
        assertEquals("Brasa", b3.ganador.nombre_artistico);
        assertEquals("Lírica Azul", b3.perdedor.nombre_artistico);
        // A watch link with more parameters: the video id ends at the next "&".
        b3.link_youtube = "https://www.youtube.com/watch?v=pQ2wE5rT7yU&list=PL1";
        assertEquals("https://img.youtube.com/vi/pQ2wE5rT7yU/maxresdefault.jpg", b3.foto());
        // Event battles: stored negative, winner the first of "ganadores", loser the other participant, after the jornada's own.
        FMS_Batalla finalAR = FuncionesAuxiliares.conseguir_batallas_fms(-3);
        assertTrue(finalAR.torneo_fms);
        assertEquals(4, finalAR.ronda);
        assertEquals(5, finalAR.ganador.getIdArtista());
        assertEquals(7, finalAR.perdedor.getIdArtista());
        assertEquals(98.5f, finalAR.puntos_ganador, 0f);
        assertEquals(91f, finalAR.puntos_perdidos, 0f);
        FMS_Jornada playoff = FuncionesAuxiliares.conseguir_jornadas(9);
        assertEquals(Arrays.asList(-1, -2, -3), playoff.ids_batallas());
        assertTrue(playoff.hora_cargada);
        assertEquals("20:00:00", playoff.hora.toString());
        FMS_Jornada recuperatoria = FuncionesAuxiliares.conseguir_jornadas(4);
        assertTrue(recuperatoria.recuperatoria);
        assertEquals(-1, recuperatoria.jornada);
        // Newest jornada first; one calendar day per distinct date.
        assertEquals("2027-01-23", dia(DataAccess.batallas_fms.get(0).jornadaFMS.fecha));
        assertEquals("2026-08-22", dia(DataAccess.batallas_fms.get(17).jornadaFMS.fecha));
        assertEquals(9, Calendario.dias.size());

        // A second load starts from empty lists: nothing doubled.
        new DataAccess();
        assertEquals(8, DataAccess.artistas.size());
        assertEquals(18, DataAccess.batallas_fms.size());
        assertEquals(9, Calendario.dias.size());
        assertEquals(3, FuncionesAuxiliares.conseguir_jornadas(9).batallas.size());
        assertEquals(3, FuncionesAuxiliares.conseguir_artistas(1).batalla_fms_ganadas.size()); // 1, 3 and the pending event -4
        assertEquals(2, FuncionesAuxiliares.conseguir_paises(1).artistas.size());
    }

    static void ComprobarVersion(String versiones, String admob, String mantenimiento, String moderacion) {
        Servidor.version = "VERSIONES\n" + versiones + "\nADMOB\n----\n" + admob + "\nMANTENIMIENTO\n----\n" + mantenimiento
                + "\nMODERACION\n----\n" + moderacion + "\nSERVIDOR\n----\nhttps://www.appserver.example/_api/\n";
        Datos.url_server = "sin comprobar";
        DataAccess_ComprobarVersion.ComprobarVersion();
    }

    @Test
    public void ficheroDeVersiones_aceptaYModeracionSinVersionNueva() {
        // The stored file: 1,2 accepted, every flag off, SERVIDOR becomes the server address.
        Datos.url_server = "sin comprobar";
        DataAccess_ComprobarVersion.ComprobarVersion();
        assertTrue(DataAccess_ComprobarVersion.Conexion_Internet);
        assertTrue(DataAccess_ComprobarVersion.Version_Aceptada);
        assertFalse(DataAccess_ComprobarVersion.Mantenimiento);
        assertFalse(DataAccess_ComprobarVersion.Moderacion);
        assertFalse(Premium.AdMob_desactivado);
        assertEquals("https://www.appserver.example/_api/", Datos.url_server);

        // Maintenance holds only when a newer version is listed (ArranqueTest has one); moderation only when none is.
        ComprobarVersion("1,x,,2", "1", "0", "0");
        assertTrue(DataAccess_ComprobarVersion.Version_Aceptada);
        assertFalse(DataAccess_ComprobarVersion.Mantenimiento);
        assertTrue(DataAccess_ComprobarVersion.Moderacion);
        assertEquals("https://www.appserver.example/_api/", Datos.url_server);
    }

    @Test
    public void ficheroDeVersiones_sinRespuestaOIncompleto() throws Exception {
        // No file at all: no connection, the server address already set and the flags stay as they were.
        Servidor.version = null;
        DataAccess_ComprobarVersion.Mantenimiento = true;
        DataAccess_ComprobarVersion.ComprobarVersion();
        assertFalse(DataAccess_ComprobarVersion.Conexion_Internet);
        assertTrue(DataAccess_ComprobarVersion.Mantenimiento);
        assertEquals("https://www.appserver.example/_api/", Datos.url_server);

        // A file cut after ADMOB: a later line is missing, so the check fails as no connection; maintenance and moderation keep their values.
        Servidor.Cargar();
        Servidor.version = "VERSIONES\n3\nADMOB\n----\n1\n";
        DataAccess_ComprobarVersion.Conexion_Internet = true;
        DataAccess_ComprobarVersion.Moderacion = true;
        DataAccess_ComprobarVersion.ComprobarVersion();
        assertFalse(DataAccess_ComprobarVersion.Conexion_Internet);
        assertTrue(DataAccess_ComprobarVersion.Mantenimiento);
        assertTrue(DataAccess_ComprobarVersion.Moderacion);
        assertFalse(DataAccess_ComprobarVersion.Version_Aceptada);
    }
}
