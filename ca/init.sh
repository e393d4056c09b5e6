#!/usr/bin/env bash
# Sets up, as root, the CA under /opt/data-DS/ds-cert/intermediate/ that Certificate signs with; does nothing when it is there.
set -e
D=/opt/data-DS/ds-cert/intermediate
[ -f $D/certs/intermediate.cert.pem ] && exit 0
mkdir -p $D/private $D/certs $D/newcerts
touch $D/index.txt
echo 1000 > $D/serial
cp "$(dirname "$0")/openssl.cnf" $D/
openssl req -config $D/openssl.cnf -x509 -new -newkey rsa:2048 -noenc -days 3650 -subj "/C=ID/O=SNI/CN=SNI Digital Signature CA" \
    -keyout $D/private/intermediate.key.pem -out $D/certs/intermediate.cert.pem
