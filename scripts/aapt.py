#!/usr/bin/env python3
"""Build step: unpack the AARs Maven copied out, and link the app's resources with theirs by Debian's aapt.

Usage: aapt.py <basedir> <target>
- Each AAR under <target>/aars/main is unpacked; its classes go to <target>/classes. AARs found only under
  <target>/aars/test (Robolectric's) go to <target>/test-classes.
- aapt v1 rejects some aapt2 forms in the AARs' res; the unpacked copies are rewritten to the v1 forms.
- aapt writes the app's R.java into <target>/generated-sources/r, and the resource apk that Robolectric
  reads into <target>/resources.ap_. Each library package gets an R whose nested classes extend the app R's,
  which hold every id.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.taltalia.walk"
# Own library packages whose code reads R: the bundled ad library.
OWN_LIBRARIES = ["com.mb.adsdk"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, into, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)
    jars = [os.path.join(into, "classes.jar")]
    libs = os.path.join(into, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])


def package_of(folder):
    manifest = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.isfile(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def to_aapt1(res):
    """Rewrites the aapt2-only forms that aapt v1 rejects."""
    for root, _, files in os.walk(res):
        kind = os.path.basename(root)
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(root, name)
            text = open(path, encoding="utf-8").read()
            new = text
            if kind.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>',
                             r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def slim_library_r(gen, packages):
    """Writes each library R as classes that extend the app R's nested classes."""
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    kinds = re.findall(r"public static final class (\w+) \{", text)
    open(app_r, "w", encoding="utf-8").write(text.replace("public static final class ", "public static class "))
    for pkg in packages:
        body = "".join(f"    public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        path = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


def main(basedir, target):
    unpacked = os.path.join(target, "aar-unpacked")
    gen = os.path.join(target, "generated-sources", "r")
    for d in (unpacked, gen):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    main_aars = sorted(os.listdir(os.path.join(target, "aars", "main")))
    test_dir = os.path.join(target, "aars", "test")
    test_aars = sorted(a for a in os.listdir(test_dir) if a not in main_aars) if os.path.isdir(test_dir) else []
    res_dirs, packages = [], []
    for group, aars, classes in (("main", main_aars, "classes"), ("test", test_aars, "test-classes")):
        for aar in aars:
            folder = os.path.join(unpacked, aar[:-4])
            unpack(os.path.join(target, "aars", group, aar), folder, os.path.join(target, classes))
            pkg = package_of(folder)
            res = os.path.join(folder, "res")
            if group == "main" and pkg and pkg != APP_PACKAGE:
                if pkg not in packages:
                    packages.append(pkg)
                if os.path.isdir(res) and os.listdir(res):
                    to_aapt1(res)
                    res_dirs.append(res)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(basedir, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    assets = os.path.join(basedir, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    app_res = os.path.join(basedir, "src", "main", "res")
    for res in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
        cmd += ["-S", res]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit("aapt failed")
    slim_library_r(gen, packages + OWN_LIBRARIES)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
