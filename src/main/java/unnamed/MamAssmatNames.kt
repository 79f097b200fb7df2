package unnamed

/** The assistant's first name and name, e.g. "Julie Martin"; the first name alone when the name is empty. */
val com.dalrelio.boonounou.data.model.MamAssmat.fullName: String
    get() = firstname + if (name.isNullOrEmpty()) "" else " $name"
