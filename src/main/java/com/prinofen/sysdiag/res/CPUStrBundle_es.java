/*
 * Holds the Spanish texts for the CPU configuration screen, which getBundle chooses for a Spanish
 * locale by the _es suffix. Its keys repeat those of the base table, so each lookup stays in this
 * class. A key removed here would show the base English text instead of throwing an error.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * The accented letters (Ó, í, é) need the compiler's source encoding to match the file's, or the
 * displayed text is garbled.
 */
public class CPUStrBundle_es extends ListResourceBundle {
@Override
public Object[][] getContents() {
    // Returns the static table itself; ListResourceBundle caches its contents after the first
    // lookup.
    return contents;
    }

    /**
     * S_RUNNING keeps the trailing space found in the base value, and S_KB keeps its leading
     * space. S_OK is translated as "Aceptar", and S_RAMSIZE puts its unit in parentheses as "(KB)"
     * while the memory rows use "[Kb]". S_NA stays "NA".
     */
    static final Object[][] contents = {
        { "S_TITLE", "PANTALLA DE CONFIGURACIÓN DE LA CPU" },
        { "S_STATUS", "Estado:" },
        { "S_REFERENCE", "Referencia:" },
        { "S_RACK", "Bastidor:" },
        { "S_SLOT", "Ranura:" },
        { "S_UNKNOWN", "Desconocido" },
        { "S_RUNNING", "Ejecutando " },
        { "S_STOPPED", "Detenido" },
        { "S_OK", "Aceptar" },
        { "S_BAD", "Incorrecto" },
        { "S_NOTCFGD", "No configurado" },
        { "S_NONE", "Ninguno" },
        { "S_SNGLSWP", "Un solo barrido" },
        { "S_BATTERY", "Batería:" },
        { "S_PRODTYPE", "Tipo de producto:" },
        { "S_EXECID", "ID de exec.:" },
        { "S_LOGGEDIN", "Conectado:" },
        { "S_YES", "Sí" },
        { "S_NO", "No" },
        { "S_DESC", "Descripción" },
        { "S_REGS", "Registros" },
        { "S_ASCII", "ASCII" },
        { "S_KB", " Kb" },
        { "S_SYSMEM", "Memoria del sistema [Kb]" },
        { "S_EXTMEM", "Memoria extendida [Kb]" },
        { "S_FREEMEM", "Memoria total [bytes]" },
        { "S_TOTWDS", "Total de palabras" },
        { "S_USEDWDS", "Palabras utilizadas" },
        { "S_FREEWDS", "Palabras disponibles" },
        { "S_TOTMSG", "Total de mensajes" },
        { "S_USEDMSG", "Mensajes utilizados" },
        { "S_FREEMSG", "Mensajes disponibles" },
        { "S_SEGMENTS", "Segmentos" },
        { "S_IOMAP", "Palabras del mapa de E/S" },
        { "S_DROPID", "ID de la derivación de DCP" },
        { "S_MEMPROT", "Protección de la memoria" },
        { "S_BATTCOIL", "Bobina de la batería" },
        { "S_TIMREG", "Registrador de temporizador" },
        { "S_ASCIIN", "Entradas ASCII" },
        { "S_ASCIOUT", "Salidas ASCII" },
        { "S_ASCIIPORT", "Cant. puertos ASCII" },
        { "S_OPTIMIZE", "Optimizar" },
        { "S_STOPCODE", "Códigos detenidos" },
        { "S_CNSTSWP", "Barrido constante" },
        { "S_ON", "Encendido" },
        { "S_OFF", "Apagado" },
        { "S_LOW", "Bajo" },
        { "S_TODCLK", "Reloj de la hora del día" },
        { "S_RAMSIZE", "Tamaño de RAM (KB)" },
        { "S_NA", "NA" },
    };
}
