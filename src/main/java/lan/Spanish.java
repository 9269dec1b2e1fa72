/*
 * Supplies the program's Spanish text through the TextSource type it extends, held in three fixed
 * string tables: emotion names, ready-made card messages, and interface and help labels. Callers
 * reach them by integer position: getLabel reads the card messages, getValue reads the interface
 * labels, and getLabels hands back the whole emotion table. Positions carry the meaning, so an
 * index must pick out the same message here as in the English tables. For example, index 0 of
 * uiLabels is the left-the-conversation notice in both. Keys past the end of a table give the
 * marker string "EEEE" instead of a message, and because the tables are static, every instance
 * shares them.
 */
package lan;

import unnamed.TextSource;

/**
 * Needs no setup of its own: every table is a static constant, so all instances read the same
 * arrays and the no-argument constructor has nothing to fill in.
 */
public class Spanish
    extends TextSource {
  /**
   * Seventy emotion names, indexed by position; getLabels returns this array whole, and its last
   * entry, at index 69, is the cancel label rather than an emotion, in the same order as the
   * English table.
   */
  public static final String[] emotionNames = {
      "Sonrisa", "Boca abierta", "Guiño", "Sorpresa", "Lengua afuera", "Calor",
      "Enfadado", "Confundido", "Avergonzado", "Triste", "Lloroso",
      "Decepcionado", "Angel", "Enseñando los dientes", "Ganso", "Enfermo",
      "Fiesta",
      "Soñoliento", "Pensativo", "No le digas a nadie", "Contar Secretos",
      "Sarcástico", "Ojos en blanco", "Corazón rojo", "Corazón roto",
      "Icono de MSN messenger", "Cara de gato", "Cara de perro", "Caracol",
      "Oveja negra", "Media luna durmiendo", "Estrella", "Sol", "Arcoiris",
      "Abrazo por el lado izquierdo", "Abrazo por el lado derecho",
      "Labios rojos", "Rosa roja", "Rosa marchita", "Reloj",
      "Regalo con lazo", "Tarta de cumpleaños", "Cámara", "Bombilla",
      "Taza de café", "Auricular de teléfono", "Teléfono móvil", "Coche",
      "Avión", "PC", "Dinero", "Cinta de película", "Nota", "Pizza",
      "Pelota de fútbol", "Correo electrónico", "Chico", "Chica",
      "Isla con palmeras", "Paraguas", "Pulgar hacia arriba",
      "Pulgar hacia abajo", "Jarra de cerveza", "Vaso de martini", "Plato",
      "Nube de tormenta",
      "Relámpago", "Vampiro", "Diablo", "Cancelar"
  };

  /**
   * Fifteen ready-made card messages, reached by getLabel at keys 0 to 14; size reports this
   * count, so a loop from 0 to size() - 1 visits each message once.
   */
  public static final String[] cardMessages = {
      "Buena suerte!", "Feliz cumpleaños! Que todos tus desean se hagan realidad!",
      "Pensando en tí, como simpre.",
      "Hola, ¿como estás? No te he visto ultimamente. ¿Cuando tienes tiempo para un taza de café conmigo?",
      "No fue lo que queria decir. Lo siento mucho. Por favor no le pongas atención.",
      "Cuidate y mantente en contacto.",
      "Muchas gracias, agradezco tu ayuda. Estare ahi cuando lo necesites.",
      "Relájate, no te preocupes de nada.",
      "Esta haciendo frío, cuidate y mantente saludable.",
      "¿Te pasó algo? Te he estado esperando hace rato. ¿Donde estás? ¿A que horas llegas?",
      "Soy felíz a tu lado.",
      "Gracias por tu buen corazón, agradezco tu apoyo.",
      "Llegue a casa sin problemas. Buenas noches.",
      "Note pongas así. Hablemos. No necesitamos pelear.",
      "Felicitaciones!"

  };

  /**
   * Interface strings read by getValue, kept in a fixed order that callers index by number: short
   * labels, status names and error messages first, then the multi-line help pages, each opening
   * with a title and a blank line, then registration prompts, and finally the language's own name
   * followed by the licence text. Some entries keep a trailing space, such as the user-name
   * prompt, so text joined after them stays separated.
   */
  public static final String[] uiLabels = {
      "Ha dejado la conversación",
      "Parece estar sin conexión y podría no responder mensajes",
      "Iniciar sesión MSN", "Inicio rapido", "Cerrar sesión", "Cuentas",
      "No admitir", "Admitir", "Agregar un contacto", "Eliminar contacto",
      "Cancelar inicio de sesión", "Mi estado", "Ver perfil", "Configuración",
      "Nombre de usuario para esta sesión ",
      "Cuenta MSN", "Cuenta", "Contraseña",

      "Eliminar contacto",
      "Desea eliminar este contacto",

      "Error de red, nombre o contraseña",
      "Error de nombre de cuenta",
      "Error de red", "Error desconocido",
      "Servidor no esta disponible", "El servidor esta muy ocupado",
      "Cuenta aôn no verificada", "Error de seguridad",
      "Brindar acceso directo a internet",
      "Inicio rápido de sesión para usuario específico ",
      "Error", "Desconectado", "Chatear", "Dice:", "Ha ingresado a la conversación",
      "En línea", "Sin conexión", "Invisible", "Ocupado", "Perezoso",
      "Vuelvo enseguida",
      "Ausente", "Al teléfono", "Salí a comer", "Regresé", "Establecer modos de inicio de sesión",
      "Nombre de cuenta", "Contraseña", "Ejecutar sesión automaticamente",
      "SI", "NO", "Cuentas salvadas",
      "Aceptar", "Cancelar", "Ayuda", "Borrar", "Error de cuenta",
      "Digite nombre de cuenta", "Digite contraseña", "Enviar", "Cerrar", "Regresar", "Invitación",
      "Gesto", "Frase usada frecuentemente", "Información de participantes",
      "Cuarto vacio, el mensaje no puede ser enviado",
      "El contacto primario esta sin conexión, no se puede invitar a nadie a este cuarto",
      "Cuartos de chateo", "Seleccione un cuarto de chateo",
      "Nuevo chat individual",
      "Frases usadas frecuentemente", "Escojer una frase", "Agregar frase", "Eliminar frase",
      "Agregar una nueva frase", "Digitar texto", "Aparecer sin conexión", "Tabla de gestos",
      "Agregar un contacto",
      "Digite la dirección de correo electrónico de su contacto",
      "No existen participantes en esta sesión de chateo",
      "Participantes en esta sesión", "Configuración del sistema",
      "Reproducir sonido cuando los contactos envien un mensaje",
      "Activado", "Desactivado", "Mi estado","Establecer un estado",

      // help information
      "Pantalla Principal\n\n"
      + "La pantalla principal muestra la lista de contactos y grupos.\n"
      + "El ícono junto a cada contacto muestra su estado actual.\n"
      + "Es posible chatear con contactos que se muestren en línea.\n"
      + "Seleccione un contacto y haga un clic en Aceptar para ingresar a la \"Pantalla de Chateo\".\n"
      + "También es posible admitir o no admitir cualquier contacto en el menú de opciones.\n"
      + "Utilize las flechas verticals para expander o colapsar un grupo y haga un clic en Aceptar.\n"
      + "Seleccione su estado actual en \"Establecer Estado\".\n"
      + "Seleccione \"Agregar\" o \"Eliminar\" en el menú de opciones para agregar o eliminar contactos.\n"
      + "Escoja \"Cerrar Sesión\" para salir de X-Messenger.",
      "Pantalla de Chateo\n\n"
      + "La pantalla de chateo esta dividida en dos secciones: la parte superior es la historia de chateo, la parte inferior es para digitar mensajes.\n"
      + "Utilize las flechas verticals para moverse de arriba a abajo en la historia del chateo.\n"
      + "Digite un nuevo mensaje y presione \"Enviar\" en el menú de Opciones para enviar al chat.\n"
      + "Regrese a la Pantalla Principal temporalmente sin cerrar el chat al escoger \"Regreso\" en el menô de opciones.\n"
      + "Presione \"Cerrar Sesión\"para terminar la conversación y la historia del chat sera eliminada para liberar memoria. ",
      "Establecer Cuenta\n\n"
      + "Es posible editar y salvar el nombre de cuenta y contraseña en esta pantalla.\n"
      + "Para modificar de que modo iniciar una sesión, se puede usar \"Inicio Rápido\" para conectarse al sistema la próxima vez.\n"
      + "Se puede escojer cualquier cuenta en la lista y hacer un clic in ACEPTAR para iniciar la cuenta elejida.\n",
      "Frases Usadas Frecuentemente\n\n"
      + "Utilize las flechas verticals para revisar las frases predefinidas que desee usar. Al oprimir ACEPTAR la frase se copiará en la pantalla de chateo para ser editada.\n"
      + "Para agregar una nueva frase escoja \"Agregar\" en el menú de opciones.\n"
      + "Para eliminar una frase no usada escoja \"Eliminar\" en el menú de opciones y asi liberar memoria.",
      "Invitación a Usuario\n\n"
      + "Cuando se escoje \"Invitación a usuario\", el X-messenger enlistara todos los contactos en línea. Se puede agregar cualquier número de personas a una conversación al mismo tiempo.",
      "Gestos\n\n"
      + "Elija íconos de gestos en esta pantalla. Los íconos se pueden ver en la pantalla de chateo.",
      "Configuración\n\n"
      +
      "Seleccione por defecto cual idioma prefiere usar para instrucciones y demás.\n"+
      "También es posible configurar sonido al recibir mensajes de otros contactos.",
      "Pantalla de Inicio\n\n"
      + "Escoja \"Inicio rápido de sessión\" para conectarse al sistema con la cuenta preseleccionada.\n"
      + "Escoja \"Inicio de Sesión\" en el menú de opciones para establecer una cuenta.\n\n"
      +
      "Para asegurar de que X-Messenger pueda accesar la red, favor ir a \"Aplicación\" en el menô principal del teléfono, escoja X-Messenger y seleccione \"siempre en línea\" en \"Conexión\" bajo el menô de \"Opciones\".",

      "Sobrenombre",

      "Cuando registre so versión de X-Messenger su información sera guardada confidencialmente y no se revelará a terceros. Al registrarse recibirá en su cuenta de correo electrónico grandes descuentos sobre nuevos productos de Brightfield.\nSolamente digite su información y presione 'Enviar' ",
      "Enviar",
      "Registrarse",
      "Nombre:", "País:", "Correo electrónico:", "Edad:",
      "¿Desea recibir información sobre nuevos productos de Brightfield?",
      "¿Desea recibir anuncios de ofertas especiales?",
      "Digite nombre",
      "Digite país", "Digite dirección de correo electrónico",
      "Digite edad",
      "Auto-inicio de sesión si se pierde la conexión",
      "Cerrar chateo",
      "Idioma",
      "Español",
      "Autorizado a"
  };

  /**
   * Counts only the card messages, not the emotion names or interface labels, so it bounds
   * getLabel keys and nothing else; here it returns 15.
   */
  public final int size() {
    return cardMessages.length;
  }

  /**
   * Looks up a card message by position; for example, key 1 gives the birthday wish, key 14 the
   * congratulations, and key 15, one past the last index, gives "EEEE".
   */
  public final String getLabel(int key) {
    // Only the upper bound is checked: a negative key passes this test, and the array access then
    // throws ArrayIndexOutOfBoundsException.
    if (key >= this.cardMessages.length) {
      // Out-of-range keys get this fixed marker string instead of a message, so callers receive
      // text either way.
      return "EEEE";
    }
    else {
      return this.cardMessages[key];
    }
  }

  /**
   * Returns the shared static emotion array itself rather than a copy, so any change a caller
   * makes to its elements is seen by every later caller and every instance.
   */
  public String[] getLabels() {
    return this.emotionNames;
  }

  /**
   * Looks up an interface string in uiLabels with the same bound rule as getLabel: key 0 gives the
   * left-the-conversation notice, a key equal to or above the table length gives "EEEE", and a
   * negative key throws ArrayIndexOutOfBoundsException.
   */
  public final String getValue(int key) {
    if (key >= this.uiLabels.length) {
      return "EEEE";
    }
    else {
      return this.uiLabels[key];
    }
  }

  /**
   * Builds an instance with no state of its own; every lookup goes to the static tables above.
   */
  public Spanish() {
  }
}
